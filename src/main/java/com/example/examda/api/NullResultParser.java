package com.example.examda.api;

import org.json.JSONObject;

/** 始终返回 null — 不关心响应内容 */
class NullResultParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    NullResultParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        // The response is ignored and null is always returned.
        return null;
    }
}
