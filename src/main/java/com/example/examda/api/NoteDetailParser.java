/*
 * Builds a NewNoteDetail from the JSON text of the "list" object. If "list" is absent or not an
 * object, optJSONObject returns null and toString throws NullPointerException.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.newDto.NewNoteDetail;

import org.json.JSONObject;

class NoteDetailParser implements ResponseParser {
    NoteDetailParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        return NewNoteDetail.getNewNoteDetail(jsonObject.optJSONObject("list").toString());
    }
}
