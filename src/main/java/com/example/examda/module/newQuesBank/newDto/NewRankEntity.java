/*
 * Builds a ranking from an org.json object: my rank, my accuracy and one string triple per row of
 * "rankList".
 */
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
        if (json == null) {
            return null;
        }
        NewRankEntity rank = new NewRankEntity();
        // optInt gives 0 when the key is missing or not a number, which reads as not ranked.
        rank.myRank = json.optInt("myRank");
        rank.myAccuracy = json.optInt("myAccuracy");
        org.json.JSONArray rows = json.optJSONArray("rankList");
        // A missing "rankList" leaves the list empty rather than null.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // Each row is an array in fixed order, name, right count, accuracy, all kept as
            // strings. A missing key gives "".
            rank.rankList.add(new String[] {row.optString("userName"), row.optString("rightCount"), row.optString("accuracy")});
        }
        return rank;
    }

    /** 我的名次 (0: not ranked) and 我的正确率 (percent). */
    private int myRank;
    private int myAccuracy;
    /** 排行: user name, right answers, accuracy (percent), best first. */
    private java.util.List<String[]> rankList = new java.util.ArrayList<String[]>();

    public int getMyRank() {
        return myRank;
    }

    public int getMyAccuracy() {
        return myAccuracy;
    }

    public java.util.List<String[]> getRankList() {
        return rankList;
    }
}
