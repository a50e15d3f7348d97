/*
 * Turns the response's "list" object into a ChapterFilterEntity by handing over its JSON text, or
 * returns null when "list" is absent or not an object.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.newDto.ChapterFilterEntity;

import org.json.JSONObject;

class ChapterFilterParser implements ResponseParser {
    ChapterFilterParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        JSONObject listObj = jsonObject.optJSONObject("list");
        if (listObj != null) {
            return ChapterFilterEntity.getChapterFilterEntity(listObj.toString());
        }
        return null;
    }
}
