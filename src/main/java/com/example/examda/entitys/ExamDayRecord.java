/*
 * Immutable row of the examDays table: an exam id and the date text stored for it.
 */
package com.example.examda.entitys;

/**
 * 做题日期 of a paper or exercise: the last day the user answered in it (DownloadDao).
 */
public class ExamDayRecord {

    private final String examId;
    private final String date;

    public ExamDayRecord(String examId, String date) {
        this.examId = examId;
        this.date = date;
    }

    public String getExamId() {
        return examId;
    }

    /** yyyy-MM-dd. */
    public String getDate() {
        return date;
    }
}
