/*
 * Passes the "list" object straight to NewRankEntity; when it is missing or not an object, the
 * factory receives null.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.newDto.NewRankEntity;

import org.json.JSONObject;

// Returns NewRankEntity from "list" object
class RankParser implements ResponseParser {
    RankParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        return NewRankEntity.getNewRankEntity(jsonObject.optJSONObject("list"));
    }
}
