/*
 * Fills an ErrorSummary from the nested list object. Two counts are kept as strings, and one
 * EasyErrorItem is added through addEasyError for each easyErrorList entry. Without a list object,
 * the summary comes back with no fields set by this parser.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.EasyErrorItem;
import com.example.examda.module.newQuesBank.entitys.ErrorSummary;

import org.json.JSONArray;
import org.json.JSONObject;

/** 解析易错题汇总（downCount / examCount / easyErrorList） */
class EasyErrorParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    EasyErrorParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        ErrorSummary summary = new ErrorSummary();
        JSONObject obj = data.optJSONObject("list");
        if (obj != null) {
            // optString gives an empty string, not null, when a count is missing.
            summary.setDownCount(obj.optString("downCount"));
            summary.setExamCount(obj.optString("examCount"));
            JSONArray easyErrorList = obj.optJSONArray("easyErrorList");
            if (easyErrorList != null) {
                int extsize = easyErrorList.length();
                if (extsize > 0) {
                    for (int i = 0; i < extsize; i++) {
                        summary.addEasyError(EasyErrorItem.fromJson((JSONObject) easyErrorList.opt(i)));
                    }
                }
            }
        }
        return summary;
    }
}
