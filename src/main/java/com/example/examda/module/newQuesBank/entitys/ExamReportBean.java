/*
 * Reads the user's study report for a class from one JSON object into six ints, returning null for
 * a missing object so the caller can show no report. Every value is taken as sent, and none of
 * them is derived from the others.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 考试报告 (reportResultUrl): what the user has done in the class so far.
 */
public class ExamReportBean {

    /** 做题数, 答对数 and 正确率 (percent). */
    private int doneCount;
    private int rightCount;
    /**
     * Not computed from the two counts: 40 done with 30 right could still come with any accuracy
     * the data gives.
     */
    private int accuracy;
    /** 做题用时, in seconds. */
    private int useTime;
    /** 交卷数. */
    private int paperCount;
    /** 预测分 of the class's full score. */
    private int forecastScore;

    /**
     * @return the report of the "list" object, or null when it is missing
     */
    public static ExamReportBean getExamReportBean(JSONObject json) {
        // Lets the caller pass json.optJSONObject("list") directly, which is null when the key is
        // absent.
        if (json == null) {
            return null;
        }
        ExamReportBean bean = new ExamReportBean();
        // Any missing key reads as 0.
        bean.doneCount = json.optInt("doneCount");
        bean.rightCount = json.optInt("rightCount");
        bean.accuracy = json.optInt("accuracy");
        bean.useTime = json.optInt("useTime");
        bean.paperCount = json.optInt("paperCount");
        bean.forecastScore = json.optInt("forecastScore");
        return bean;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * A raw number of seconds; for example, 3725 is 1 hour, 2 minutes and 5 seconds once a screen
     * formats it.
     */
    public int getUseTime() {
        return useTime;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public int getForecastScore() {
        return forecastScore;
    }
}
