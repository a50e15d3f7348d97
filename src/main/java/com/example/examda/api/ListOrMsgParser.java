/*
 * Prefers the "list" field's text and falls back to the "msg" text when the list is an empty
 * array.
 */
package com.example.examda.api;

import org.json.JSONObject;

// If "list" is null or "[]" return msg, else list
class ListOrMsgParser implements ResponseParser {
    ListOrMsgParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        String entity = jsonObject.optString("list");
        // Only the exact text "[]" counts as empty; "{}" or a missing key is returned unchanged.
        if (null == entity || entity.equals("[]")) {
            return jsonObject.optString("msg");
        }
        return entity;
    }
}
