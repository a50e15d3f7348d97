/*
 * Maps one element of the daily-practice list to an empty marker object, or to null when the
 * element is missing.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 每日一练 (dailyUrl). No present screen reads its fields yet, so none are kept; they come with the screen
 * that shows them.
 */
public class ExamItemEntity {

    /**
     * @return a new item for an element of the list, or null for a missing element
     */
    public static ExamItemEntity fromJson(JSONObject json) {
        // Any non-null JSON gives a new instance with no fields read.
        return json != null ? new ExamItemEntity() : null;
    }
}
