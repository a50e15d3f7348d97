package com.example.examda.api;

import org.json.JSONObject;

/** 提取响应的 msg 字段 */
class SuccessMessageParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    SuccessMessageParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        // Returns an empty string when the response has no "msg" key.
        return data.optString("msg");
    }
}
