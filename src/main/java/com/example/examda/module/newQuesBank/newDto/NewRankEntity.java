package com.example.examda.module.newQuesBank.newDto;

import org.json.JSONObject;

/**
 * 排行榜. No present screen reads its fields yet, so none are kept; they come with the screen
 * that shows the ranking.
 */
public class NewRankEntity {

    /**
     * @return the ranking of the "list" object, or null when it is missing
     */
    public static NewRankEntity getNewRankEntity(JSONObject json) {
        return json != null ? new NewRankEntity() : null;
    }
}
