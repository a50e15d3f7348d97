/*
 * Builds a PageResult from count, pgSize and pgIndex, plus a list with one KnowledgeProgress for
 * each element of the list array.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 解析分页的 KnowledgeProgress 列表 */
class PagedQuestionParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    PagedQuestionParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        PageResult pageResult = new PageResult();
        pageResult.setCount(data.optInt("count"));
        pageResult.setPageSize(data.optInt("pgSize"));
        pageResult.setPageIndex(data.optInt("pgIndex"));

        List<KnowledgeProgress> studyList = new ArrayList<>();
        JSONArray jsonArray = data.optJSONArray("list");
        // An absent list gives size 0 and an empty list. An element that is not a JSON object
        // reaches KnowledgeProgress.fromJson as null, because optJSONObject returns null for it.
        int size = jsonArray != null ? jsonArray.length() : 0;
        for (int i = 0; i < size; i++) {
            studyList.add(KnowledgeProgress.fromJson(jsonArray.optJSONObject(i)));
        }
        pageResult.setList(studyList);
        return pageResult;
    }
}
