/*
 * Builds a chapter tree from nested JSON, reading each node's counts and then each entry of
 * childList through the same method, so the depth of the result matches the depth of the JSON.
 * Each node's counts are taken as sent; a parent's numbers are never summed from its children.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 章节, with the number of its questions, how many the user has done, and its sub-chapters.
 */
public class ChapterEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /** 试题数. */
    private int questionCount;
    /** 已做题数. */
    private int doneCount;
    /**
     * Never null; it stays empty when childList is missing or is not an array.
     */
    private List<ChapterEntity> children = new ArrayList<ChapterEntity>();

    /**
     * Reads id, name, questionCount, doneCount and the childList array (each child read the same
     * way).
     */
    public static ChapterEntity fromJson(JSONObject json) {
        ChapterEntity chapter = new ChapterEntity();
        chapter.id = json.optString("id");
        chapter.name = json.optString("name");
        chapter.questionCount = json.optInt("questionCount");
        chapter.doneCount = json.optInt("doneCount");
        JSONArray childList = json.optJSONArray("childList");
        // A missing or non-array childList gives size 0, so a leaf is read without a loop.
        int size = childList != null ? childList.length() : 0;
        for (int i = 0; i < size; i++) {
            // Children keep the JSON order; for example, childList [a, b] gives children a then b,
            // each with its own childList read the same way.
            chapter.children.add(fromJson(childList.optJSONObject(i)));
        }
        return chapter;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    /**
     * Returns the live list, so adding to it changes this node.
     */
    public List<ChapterEntity> getChildren() {
        return children;
    }
}
