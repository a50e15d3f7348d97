package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 易错题 (easyErrorListUrl). No present screen reads its fields yet, so none are kept; they come with the screen
 * that shows them.
 */
public class EasyErrorItem {

    /**
     * @return a new item for an element of the list, or null for a missing element
     */
    public static EasyErrorItem fromJson(JSONObject json) {
        return json != null ? new EasyErrorItem() : null;
    }
}
