/*
 * Produces a PageResult holding count and one NQuestionDetailEntity parsed from the "list" object.
 * The includeDetail flag, fixed per instance, is forwarded to the factory on every parse call.
 * Paging index and size are left unset.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;

import org.json.JSONObject;

// PageResult: stores NQuestionDetailEntity from "list" object with the flag
class QuestionDetailFlaggedPageParser implements ResponseParser {
    QuestionDetailFlaggedPageParser(final ExamRequestBuilder owner, final boolean flag) {
        this.owner = owner;
        this.includeDetail = flag;
    }

    final ExamRequestBuilder owner;
    final private boolean includeDetail;

    @Override
    public Object parse(final JSONObject jsonObject) {
        PageResult pr = new PageResult();
        pr.setCount(jsonObject.optInt("count"));
        JSONObject listObj = jsonObject.optJSONObject("list");
        // Without a "list" object, only count is filled in.
        if (listObj != null) {
            pr.setList(NQuestionDetailEntity.getNQuestionDetailEntity(listObj, includeDetail));
        }
        return pr;
    }
}
