/*
 * Reads a paged reply into a PageResult. Its count, page index and page size come from the
 * envelope, and its list is one PaperInfo parsed from the "list" object.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;

import org.json.JSONObject;

/**
 * 分页结果解析 — 从 "list" 对象中解析 PaperInfo。
 */
class YatiExamParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    YatiExamParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        PageResult pageResult = new PageResult();
        // Missing count, pgIndex or pgSize fields read as 0 through optInt instead of throwing.
        pageResult.setCount(data.optInt("count"));
        pageResult.setPageIndex(data.optInt("pgIndex"));
        pageResult.setPageSize(data.optInt("pgSize"));
        // The list field holds a single PaperInfo, or null when "list" is absent or is not an
        // object.
        Object paperInfo = null;
        Object obj = data.optJSONObject("list");
        // optJSONObject already filters out non-object values, so the cast cannot fail.
        if (obj != null) {
            paperInfo = PaperInfo.fromJson((JSONObject) obj);
        }
        // The list is null when the reply carried no "list" object, so readers of the PageResult
        // must allow for that.
        pageResult.setList(paperInfo);
        return pageResult;
    }
}
