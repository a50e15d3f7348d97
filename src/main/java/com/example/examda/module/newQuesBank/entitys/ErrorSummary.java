/*
 * Gathers the easy-error counts and items: callers set the two counts and then add items one by
 * one, in the order they should be shown.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.ArrayList;
import java.util.List;

/**
 * 易错题汇总: the counts and the easy-error items. Only setters are shown here: no present screen
 * reads it back yet.
 */
public class ErrorSummary {

    /**
     * Both counts are kept as strings exactly as set, with no parsing.
     */
    private String downCount;
    private String examCount;
    /**
     * Starts empty, so getEasyErrors never returns null.
     */
    private List<EasyErrorItem> easyErrors = new ArrayList<EasyErrorItem>();

    public void setDownCount(String downCount) {
        this.downCount = downCount;
    }

    public void setExamCount(String examCount) {
        this.examCount = examCount;
    }

    /**
     * Appends without a null or duplicate check, so a null from EasyErrorItem.fromJson goes into
     * the list unless the caller skips it.
     */
    public void addEasyError(EasyErrorItem item) {
        easyErrors.add(item);
    }

    public String getExamCount() {
        return examCount;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<EasyErrorItem> getEasyErrors() {
        return easyErrors;
    }
}
