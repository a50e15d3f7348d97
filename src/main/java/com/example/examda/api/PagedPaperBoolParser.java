/*
 * Builds a PageResult whose list holds a single PaperInfo rather than a collection. The PaperInfo
 * is parsed from the list object with the flag fixed at construction.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;

import org.json.JSONObject;

/**
 * 分页结果解析 — 从 "list" 对象中按 flag 解析 PaperInfo。
 */
class PagedPaperBoolParser implements ResponseParser {
    /**
     * Passed unchanged to PaperInfo.fromJson on every parse call.
     */
    private final boolean flag;
    final ExamRequest owner;

    /**
     * @param owner 外部类 ExamRequest 的实例引用
     * @param flag 传给 PaperInfo.fromJson 的标记
     */
    PagedPaperBoolParser(ExamRequest owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public Object parse(JSONObject data) {
        PageResult pageResult = new PageResult();
        pageResult.setCount(data.optInt("count"));
        pageResult.setPageIndex(data.optInt("pgIndex"));
        pageResult.setPageSize(data.optInt("pgSize"));

        Object paperInfo = null;
        Object obj = data.optJSONObject("list");
        // When list is absent or not an object, the PageResult carries null as its list, while the
        // paging fields are still set.
        if (obj != null) {
            paperInfo = PaperInfo.fromJson((JSONObject) obj, flag);
        }

        pageResult.setList(paperInfo);
        return pageResult;
    }
}
