/*
 * Maps one element of the chapter-progress list to an empty marker object so a list reader can
 * count elements and skip missing ones.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 章节进度 (listByExamTypeUrl). No present screen reads its fields yet, so none are kept; they come with the screen
 * that shows them.
 */
public class ChapterProgress {

    /**
     * @return a new item for an element of the list, or null for a missing element
     */
    public static ChapterProgress fromJson(JSONObject json) {
        // A non-null element always gives a new, field-less instance.
        return json != null ? new ChapterProgress() : null;
    }
}
