/*
 * Reads the score report of one submitted paper from a JSON object: its name, full and earned
 * score, the question counts, the objective score, the recommended time and the subjective score
 * rate. Every value is taken as sent, and none is derived from the others.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 交卷结果: the score report of one submitted paper.
 */
public class PaperResultEntity {

    private String paperName;
    /** 满分. */
    private double fullScore;
    /** 得分. */
    private double score;
    private int totalCount;
    private int rightCount;
    private int wrongCount;
    /** 客观题得分. */
    private double objectiveScore;
    /** 推荐用时 (minutes). */
    private int recommendTime;
    /** 主观题得分率 (%). */
    private int subjectiveScoreRate;

    /**
     * Reads each field from the key of the same name in the "result" object.
     */
    public static PaperResultEntity fromJson(JSONObject json) {
        // A null json throws on the first read.
        PaperResultEntity result = new PaperResultEntity();
        result.paperName = json.optString("paperName");
        // The scores default to 0 when missing, so a report with no scores shows 0 out of 0, and
        // any ratio a screen computes from them must handle a zero divisor.
        result.fullScore = json.optDouble("fullScore", 0);
        result.score = json.optDouble("score", 0);
        result.totalCount = json.optInt("totalCount");
        result.rightCount = json.optInt("rightCount");
        // Read on its own, not worked out as totalCount minus rightCount; for example, 20 total
        // with 15 right may still come with a wrongCount other than 5, such as when some questions
        // are unanswered.
        result.wrongCount = json.optInt("wrongCount");
        result.objectiveScore = json.optDouble("objectiveScore", 0);
        result.recommendTime = json.optInt("recommendTime");
        // An int percentage, so fractions are dropped by optInt.
        result.subjectiveScoreRate = json.optInt("subjectiveScoreRate");
        return result;
    }

    public String getPaperName() {
        return paperName;
    }

    public double getFullScore() {
        return fullScore;
    }

    public double getScore() {
        return score;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public double getObjectiveScore() {
        return objectiveScore;
    }

    public int getRecommendTime() {
        return recommendTime;
    }

    public int getSubjectiveScoreRate() {
        return subjectiveScoreRate;
    }
}
