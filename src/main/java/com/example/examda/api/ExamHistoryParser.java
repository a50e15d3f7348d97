/*
 * Turns a response's list array into ExamHistoryItem objects and tags the caller's Message with
 * result type 3.
 */
package com.example.examda.api;

import android.os.Message;

import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 结果类型 3：list → ExamHistoryItem 列表 */
class ExamHistoryParser implements ResponseParser {
    private final Message message;
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ExamHistoryParser(ExamRequest owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public Object parse(JSONObject data) {
        // The tag is set before the array is read, so a missing or empty list still reaches the
        // caller tagged 3, along with an empty list.
        message.arg1 = 3; // 结果类型 3
        JSONArray jsonArray = data.optJSONArray("list");
        List<ExamHistoryItem> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(ExamHistoryItem.fromJson(jsonArray.optJSONObject(i)));
            }
        }
        return list;
    }
}
