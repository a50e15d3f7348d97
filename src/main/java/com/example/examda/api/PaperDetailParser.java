/*
 * Parses the "list" object's JSON text into a NewPaperDetailEntity, returning null instead when
 * "list" is missing or is not a JSON object.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.newDto.NewPaperDetailEntity;

import org.json.JSONObject;

class PaperDetailParser implements ResponseParser {
    PaperDetailParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        JSONObject listObj = jsonObject.optJSONObject("list");
        if (listObj != null) {
            return NewPaperDetailEntity.getPaperDetailEntity(listObj.toString());
        }
        return null;
    }
}
