/*
 * Returns the "list" value as text, so a nested array or object comes back as its JSON string and
 * a missing key as an empty string.
 */
package com.example.examda.api;

import org.json.JSONObject;

// Returns the "list" string, replacing null with empty string
class ListOrEmptyParser implements ResponseParser {
    ListOrEmptyParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        String entity = jsonObject.optString("list");
        if (null == entity) {
            entity = "";
        }
        return entity;
    }
}
