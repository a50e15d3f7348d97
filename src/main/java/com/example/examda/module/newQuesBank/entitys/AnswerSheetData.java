/*
 * Holder for one answer sheet's PaperInfo, parsed from the "dealList" object, plus a scoring-rule
 * list that starts empty.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 答题卡: the paper of an answer sheet, read from its "dealList" object (the same shape that
 * AnswerSheetJsonBuilder writes for the local copy).
 */
public class AnswerSheetData {

    private PaperInfo paperInfo;

    public static AnswerSheetData fromJson(JSONObject json) {
        return fromJson(json, false);
    }

    /**
     * @param isRedo 重做: the user's earlier answers are cleared
     */
    public static AnswerSheetData fromJson(JSONObject json, boolean isRedo) {
        AnswerSheetData data = new AnswerSheetData();
        JSONObject dealList = json.optJSONObject("dealList");
        // A missing "dealList", or one that is not an object, leaves paperInfo null, so callers of
        // getPaperInfo must handle null.
        data.paperInfo = dealList != null ? PaperInfo.fromJson(dealList, isRedo) : null;
        return data;
    }

    public PaperInfo getPaperInfo() {
        return paperInfo;
    }

    public void addPaperInfo(PaperInfo paperInfo) {
        this.paperInfo = paperInfo;
    }

    /** 题型评分说明 of the paper (none kept yet for a local sheet). */
    public java.util.List<ScoreRuleItem> getRulesList() {
        return rulesList;
    }

    /**
     * Starts as an empty list, so getRulesList never returns null; nothing in this class adds to
     * it.
     */
    private java.util.List<ScoreRuleItem> rulesList = new java.util.ArrayList<ScoreRuleItem>();
}
