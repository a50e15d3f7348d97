package com.example.examda.api;

import org.json.JSONObject;

/** Raw JSON 透传 — 直接返回服务端 JSON，不做结构化解析 */
class RawJsonParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    RawJsonParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        // Returns the same JSONObject it was given, so callers receive the full response
        // unchanged.
        return data;
    }
}
