/*
 * Holds a paper's name, full score and time as plain fields with getters only;
 * PaperDetailEntity.fromReply fills them with Gson, which matches the field names to the JSON keys
 * paperName, score and examTime.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.io.Serializable;

/**
 * 试卷基本信息 of a PaperDetailEntity: name, full score and recommended time (minutes).
 */
public class PaperBasicInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String paperName;
    private double score;
    /**
     * Stays 0 when the JSON has no examTime key, because Gson leaves unmatched fields at their
     * defaults.
     */
    private int examTime;

    public String getPaperName() {
        return paperName;
    }

    public double getScore() {
        return score;
    }

    public int getExamTime() {
        return examTime;
    }
}
