/*
 * Holds the study statistics of one source through setters only, with counts as ints and the
 * source id and status as strings stored exactly as given.
 */
package com.example.examda.module.newQuesBank.entitys;

/**
 * 学习统计 of one source. Only setters are shown here: no present screen reads it back yet.
 */
public class ExamStatistics {

    private int downExamCount;
    private int downStudyCount;
    private int examCount;
    private String sourceId;
    /**
     * Kept as a string, so its values are whatever the caller sets and are not checked.
     */
    private String status;

    public void setDownExamCount(int downExamCount) {
        this.downExamCount = downExamCount;
    }

    public void setDownStudyCount(int downStudyCount) {
        this.downStudyCount = downStudyCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
