/*
 * Reads one easy-error question from a list element: its id, text, error rate and wrong count,
 * with null for a missing element so the caller can tell gaps apart.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 易错题 (easyErrorListUrl): a question of the class and how often it is answered wrong.
 */
public class EasyErrorItem {

    private String examId;
    private String content;
    /** 错误率, in percent. */
    private int errorRate;
    private int wrongCount;

    /**
     * @return a new item for an element of the list, or null for a missing element
     */
    public static EasyErrorItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Missing keys give "" for examId and content and 0 for both numbers.
        EasyErrorItem item = new EasyErrorItem();
        item.examId = json.optString("examId");
        item.content = json.optString("content");
        // Taken as sent and not worked out from wrongCount.
        item.errorRate = json.optInt("errorRate");
        item.wrongCount = json.optInt("wrongCount");
        return item;
    }

    public String getExamId() {
        return examId;
    }

    public String getContent() {
        return content;
    }

    public int getErrorRate() {
        return errorRate;
    }

    public int getWrongCount() {
        return wrongCount;
    }
}
