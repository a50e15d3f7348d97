/*
 * Builds a PageResult whose list holds one PaperInfo parsed from the list object. The boolean
 * passed to fromJson is derived from the type given at construction.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;

import org.json.JSONObject;

/**
 * 分页结果解析 — 带 type 参数，type 为 1 时以 true 标记解析 PaperInfo。
 */
class PagedPaperFlagParser implements ResponseParser {
    private final int type;
    final ExamRequest owner;

    /**
     * @param owner 外部类 ExamRequest 的实例引用
     * @param type 试卷/题库类型
     */
    PagedPaperFlagParser(ExamRequest owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public Object parse(JSONObject data) {
        PageResult pageResult = new PageResult();
        pageResult.setCount(data.optInt("count"));
        pageResult.setPageIndex(data.optInt("pgIndex"));
        pageResult.setPageSize(data.optInt("pgSize"));

        // Only type 1 gives true. For example, type 1 passes true, and type 2 or 0 passes false.
        boolean isExercise = (type == 1);
        Object paperInfo = null;
        Object obj = data.optJSONObject("list");
        // A missing list object leaves null as the page's list, while count, pgIndex and pgSize
        // are still filled.
        if (obj != null) {
            paperInfo = PaperInfo.fromJson((JSONObject) obj, isExercise);
        }
        pageResult.setList(paperInfo);
        return pageResult;
    }
}
