/*
 * Builds a PageResult whose list holds one PaperInfo taken from the list object. The type chooses
 * between the one-argument and the two-argument PaperInfo.fromJson.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;

import org.json.JSONObject;

/**
 * 将分页响应 JSON 解析为 PageResult，list 对象解析为 PaperInfo：
 *   - type != 8：PaperInfo.fromJson(obj)
 *   - type == 8：PaperInfo.fromJson(obj, flag)
 */
class QuestionPageParser implements ResponseParser {
    private final int type;
    /**
     * Read only when type is 8.
     */
    private final boolean flag;
    final ExamRequest owner;

    /**
     * @param owner 外部类 ExamRequest 的实例引用
     * @param type 试卷/题库类型
     * @param flag type 为 8 时传给 PaperInfo.fromJson 的标记
     */
    QuestionPageParser(ExamRequest owner, int type, boolean flag) {
        this.owner = owner;
        this.type = type;
        this.flag = flag;
    }

    @Override
    public Object parse(JSONObject data) {
        PaperInfo paperInfo = null;
        PageResult pageResult = new PageResult();
        pageResult.setCount(data.optInt("count"));
        pageResult.setPageIndex(data.optInt("pgIndex"));
        pageResult.setPageSize(data.optInt("pgSize"));

        JSONObject obj = data.optJSONObject("list");
        PaperInfo plainInfo = obj != null ? PaperInfo.fromJson(obj) : null;

        // For example, type 8 with flag true returns fromJson(obj, true), and type 3 returns
        // fromJson(obj). With no list object, the page's list is null either way.
        if (type == 8) {
            if (obj != null) {
                paperInfo = PaperInfo.fromJson(obj, flag);
            }
        } else {
            paperInfo = plainInfo;
        }

        pageResult.setList(paperInfo);
        return pageResult;
    }
}
