/*
 * Returns the "list" field converted to a string; a nested array or object comes back as its JSON
 * text.
 */
package com.example.examda.api;

import org.json.JSONObject;

// Returns jsonObject.optString("list")
class ListStringParser implements ResponseParser {
    ListStringParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        return jsonObject.optString("list");
    }
}
