/*
 * Gives the "list" field as a string whatever its JSON type; optString already yields an empty
 * string for a missing key.
 */
package com.example.examda.api;

import org.json.JSONObject;

// If "list" is null return "" else return list
class ListOrEmptyStringParser implements ResponseParser {
    ListOrEmptyStringParser(final ExamRequestBuilder owner) {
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
