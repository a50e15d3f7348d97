/*
 * Returns one of two result types depending on the count field. A positive count gives a
 * PageResult of ExamPaper objects; otherwise the result is the list field as a string. Callers
 * must check the type of what comes back.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.ExamPaper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 解析条件分页请求 — count>0 时返回 PageResult，否则返回 list 字段字符串 */
class ConditionalPagedParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ConditionalPagedParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        // A missing or non-numeric count reads as 0 and takes the string path. For example, count
        // 3 builds a PageResult, while count 0 returns optString("list"), which is empty when list
        // is absent.
        if (data.optInt("count") > 0) {
            PageResult pageResult = new PageResult();
            pageResult.setCount(data.optInt("count"));
            pageResult.setPageSize(data.optInt("pgSize"));
            pageResult.setPageIndex(data.optInt("pgIndex"));

            List<ExamPaper> studyList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("list");
            int size = jsonArray != null ? jsonArray.length() : 0;
            for (int i = 0; i < size; i++) {
                studyList.add(ExamPaper.fromJson(jsonArray.optJSONObject(i)));
            }
            pageResult.setList(studyList);
            return pageResult;
        }
        return data.optString("list");
    }
}
