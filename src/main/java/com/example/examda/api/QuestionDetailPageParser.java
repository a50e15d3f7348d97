/*
 * Reads count into a new PageResult and, if a "list" object exists, parses it with the
 * single-argument NQuestionDetailEntity factory. No page index or size is copied.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;

import org.json.JSONObject;

// PageResult: stores NQuestionDetailEntity from "list" object
class QuestionDetailPageParser implements ResponseParser {
    QuestionDetailPageParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        PageResult pr = new PageResult();
        pr.setCount(jsonObject.optInt("count"));
        JSONObject listObj = jsonObject.optJSONObject("list");
        // When "list" is absent, the result carries only count.
        if (listObj != null) {
            pr.setList(NQuestionDetailEntity.getNQuestionDetailEntity(listObj));
        }
        return pr;
    }
}
