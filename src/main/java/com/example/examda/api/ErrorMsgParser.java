/*
 * Yields the response's "msg" text; org.json's optString gives an empty string when that key is
 * missing.
 */
package com.example.examda.api;

import org.json.JSONObject;

// Returns jsonObject.optString("msg")
class ErrorMsgParser implements ResponseParser {
    ErrorMsgParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        return jsonObject.optString("msg");
    }
}
