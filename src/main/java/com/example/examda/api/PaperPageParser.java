package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PaperPageParser implements ResponseParser {
    PaperPageParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    /**
     * Always returns a PageResult; a missing count reads as 0 and a missing or empty "list" leaves
     * an empty data list rather than null.
     */
    @Override
    public Object parse(final JSONObject jsonObject) {
        PageResult pr = new PageResult();
        pr.setCount(jsonObject.optInt("count"));
        JSONArray listArray = jsonObject.optJSONArray("list");
        List list = new ArrayList<>();
        if (listArray != null && listArray.length() > 0) {
            int i;
            for (i = 0; i < listArray.length(); i++) {
                // Each element is read with the false flag; a non-object element reaches fromJson
                // as null.
                list.add(QuestionEntity.fromJson(listArray.optJSONObject(i), false));
            }
        }
        pr.setData(list);
        return pr;
    }
}
