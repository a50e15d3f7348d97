/*
 * Turns a response's list array into ChapterProgress objects and tags the caller's Message with
 * result type 2.
 */
package com.example.examda.api;

import android.os.Message;

import com.example.examda.module.newQuesBank.entitys.ChapterProgress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 结果类型 2：list → ChapterProgress 列表 */
class ChapterProgressParser implements ResponseParser {
    private final Message message;
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ChapterProgressParser(ExamRequest owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public Object parse(JSONObject data) {
        // The tag is set before parsing, so the message carries 2 even when the list is missing or
        // empty and an empty list is returned.
        message.arg1 = 2;
        JSONArray jsonArray = data.optJSONArray("list");
        List<ChapterProgress> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(ChapterProgress.fromJson(jsonArray.optJSONObject(i)));
            }
        }
        return list;
    }
}
