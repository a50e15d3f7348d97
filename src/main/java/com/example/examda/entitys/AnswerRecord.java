/*
 * Immutable pair of a downloaded paper's section id and name. DownloadDao builds it from a records
 * row and reads it back to save one.
 */
package com.example.examda.entitys;

/**
 * 已下载的试卷 of a class (DownloadDao): the paper (section) id, its name and when it came.
 */
public class AnswerRecord {

    private final String sectionId;
    private final String name;

    public AnswerRecord(String sectionId, String name) {
        this.sectionId = sectionId;
        this.name = name;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getName() {
        return name;
    }
}
