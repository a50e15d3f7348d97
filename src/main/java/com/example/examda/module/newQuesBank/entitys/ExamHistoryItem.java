/*
 * Builds a tree of practice chapters from nested JSON by reading each node's id, name, linked
 * paper and question count and then recursing into childList, which keeps the JSON order and
 * depth. Each node's questionCount is taken as sent and not summed from its children.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * VIP 章节练习: a chapter (or the paper linked to it) with its sub-items in childList.
 */
public class ExamHistoryItem {

    private String id;
    private String name;
    /** 关联试卷 id, "0" when the item has none. */
    private String paperId;
    private int questionCount;
    /**
     * Never null; it is empty for a leaf.
     */
    private List<ExamHistoryItem> children = new ArrayList<ExamHistoryItem>();

    /**
     * Reads id, name, paperId, questionCount and the childList array (each child read the same
     * way).
     */
    public static ExamHistoryItem fromJson(JSONObject json) {
        ExamHistoryItem item = new ExamHistoryItem();
        item.id = json.optString("id");
        item.name = json.optString("name");
        // A missing key gives "", not "0", so code that tests for "0" treats an item with no
        // paperId key as having a paper.
        item.paperId = json.optString("paperId");
        item.questionCount = json.optInt("questionCount");
        JSONArray childList = json.optJSONArray("childList");
        // A missing or non-array childList gives size 0 and no recursion.
        int size = childList != null ? childList.length() : 0;
        for (int i = 0; i < size; i++) {
            // Each child is read with this same method, so a grandchild's paperId and
            // questionCount are read the same way.
            item.children.add(fromJson(childList.optJSONObject(i)));
        }
        return item;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public List<ExamHistoryItem> getChildren() {
        return children;
    }
}
