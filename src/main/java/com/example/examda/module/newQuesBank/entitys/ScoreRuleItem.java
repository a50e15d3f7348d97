/*
 * Holds one item of a paper's scoring description: an id, a score, a title and two integers. There
 * are only getters, so the fields keep the values deserialization put there, or else zero and
 * null.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.io.Serializable;

/**
 * 题型评分说明 of a paper: one kind of question, its score and its place in the paper.
 */
public class ScoreRuleItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rulesId;
    private double score;
    private String title;
    private int examNum;
    private int beginNo;

    public String getRulesId() {
        return rulesId;
    }

    public double getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public int getExamNum() {
        return examNum;
    }

    public int getBeginNo() {
        return beginNo;
    }
}
