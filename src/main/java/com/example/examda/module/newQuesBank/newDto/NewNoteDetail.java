/*
 * A serializable Gson bean with no fields yet. Its factory parses JSON into an empty instance.
 */
package com.example.examda.module.newQuesBank.newDto;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 笔记详情 (Gson bean). No present screen reads its fields yet, so none are kept; they come with the
 * screen that shows them.
 */
public class NewNoteDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Returns null for an empty input; malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static NewNoteDetail getNewNoteDetail(String json) {
        // Any JSON object parses, since no keys are mapped; all of them are ignored.
        return new Gson().fromJson(json, NewNoteDetail.class);
    }
}
