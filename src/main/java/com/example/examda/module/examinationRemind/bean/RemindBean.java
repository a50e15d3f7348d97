/*
 * One exam reminder. It holds the reminder's area, exam, class, text and dates, and a notified
 * flag. columns() turns the reminder into the row that RemindDao stores, with every value as a
 * string.
 */
package com.example.examda.module.examinationRemind.bean;

/**
 * 备考提醒: one reminder of the exam calendar (sign-up, exam or score) for an area and class,
 * kept in the local database by RemindDao.
 */
public class RemindBean {
    private String _id;
    private String areaName;
    private String examName;
    private String title;
    private String content;
    private String time;
    private String noticeDate;
    private String classId;
    private String classCname;
    private String state;
    private String timesText;
    private String areaCode;
    /**
     * This is kept as an int but written as text, and RemindDao parses it back.
     */
    private int notified;

    public RemindBean(String _id, String areaName, String examName, String title, String content, String time,
            String noticeDate, String classId, String classCname, String state, String timesText,
            String areaCode, int notified) {
        this._id = _id;
        this.areaName = areaName;
        this.examName = examName;
        this.title = title;
        this.content = content;
        this.time = time;
        this.noticeDate = noticeDate;
        this.classId = classId;
        this.classCname = classCname;
        this.state = state;
        this.timesText = timesText;
        this.areaCode = areaCode;
        this.notified = notified;
    }

    public String get_id() {
        return _id;
    }

    /** The fields in the order of the constructor, as RemindDao stores them. */
    public String[] columns() {
        // The order must match RemindDao.COLUMNS, because save pairs the two arrays by index.
        // notified 1 is stored as "1".
        return new String[] {_id, areaName, examName, title, content, time, noticeDate, classId, classCname,
                state, timesText, areaCode, String.valueOf(notified)};
    }
}
