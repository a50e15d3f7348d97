/*
 * Holds one history record parsed by Gson: title, kind flag, total, done and right counts, and the
 * time as a string.
 */
package com.example.examda.module.newQuesBank.newDto;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 做题记录 (Gson bean). No present screen reads its fields yet, so none are kept; they come with the
 * screen that shows them.
 */
public class HistoryV2Dto implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 做题记录: what was done (paper or chapter name), its kind (ExamTypeEnum), counts and when. */
    private String title;
    /**
     * An int that is missing from the JSON stays 0 after Gson parses, and so do the counts.
     */
    private int examFlag;
    private int totalCount;
    private int doneCount;
    private int rightCount;
    private String addTime;

    public String getTitle() {
        return title;
    }

    public int getExamFlag() {
        return examFlag;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public String getAddTime() {
        return addTime;
    }

    /**
     * Returns null for an empty input; malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static HistoryV2Dto getHistoryDto(String json) {
        // A new Gson instance is built on every call. Fields are matched to JSON keys by name.
        return new Gson().fromJson(json, HistoryV2Dto.class);
    }
}
