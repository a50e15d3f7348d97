/*
 * Returns the "msg" field as a string and reads nothing else from the response.
 */
package com.example.examda.api;

import org.json.JSONObject;

class StatusMsgParser implements ResponseParser {
    StatusMsgParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        return jsonObject.optString("msg");
    }
}
