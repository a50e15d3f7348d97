package com.example.examda.api;

import org.json.JSONObject;

/** 提取响应 JSON 的 msg 字段 */
public class MessageTextParser implements ResponseParser {
    final BaseApi owner;

    /** @param owner 请求类 (ExamRequest, CaptchaLoader) 的实例引用 */
    public MessageTextParser(BaseApi owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        // Returns an empty string when the response has no "msg" key.
        return data.optString("msg");
    }
}
