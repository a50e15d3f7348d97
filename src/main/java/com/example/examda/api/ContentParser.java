package com.example.examda.api;

import org.json.JSONObject;

/** 取 list.content 字段，list 缺失时返回空串 */
class ContentParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ContentParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        JSONObject jSONObject = data.optJSONObject("list");
        // A missing "content" key inside "list" also gives an empty string.
        return jSONObject != null ? jSONObject.optString("content") : "";
    }
}
