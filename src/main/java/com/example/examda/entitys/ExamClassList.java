/*
 * Parses an exam class tree from JSON recursively: each node reads its own fields, then builds its
 * childList and classTagList entries with the same method. A class node fills classId and
 * classCname, and a tag node fills tagName and helpUrl. The fields a node does not use stay "".
 */
package com.example.examda.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考试分类: a class with its sub-classes (childList) and its guide tags (classTagList); a tag is
 * read the same way and gives its name and the address of its help page.
 */
public class ExamClassList {
    private String classId;
    private String classCname;
    private String tagName;
    private String helpUrl;
    /**
     * Both lists start empty, so the getters never return null.
     */
    private List<ExamClassList> childList = new ArrayList<ExamClassList>();
    private List<ExamClassList> classTagList = new ArrayList<ExamClassList>();

    /**
     * Absent keys give "" and empty lists.
     */
    public static ExamClassList fromJson(JSONObject json) {
        ExamClassList item = new ExamClassList();
        item.classId = json.optString("classId");
        item.classCname = json.optString("classCname");
        item.tagName = json.optString("tagName");
        item.helpUrl = json.optString("helpUrl");
        JSONArray children = json.optJSONArray("childList");
        for (int i = 0; children != null && i < children.length(); i++) {
            // Recursion goes as deep as the JSON nests, and each child is itself parsed for
            // children and tags.
            item.childList.add(fromJson(children.optJSONObject(i)));
        }
        JSONArray tags = json.optJSONArray("classTagList");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            // Tags are parsed as full nodes too, so a tag could carry its own childList or
            // classTagList.
            item.classTagList.add(fromJson(tags.optJSONObject(i)));
        }
        return item;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassCname() {
        return classCname;
    }

    public String getTagName() {
        return tagName;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public List<ExamClassList> getChildList() {
        return childList;
    }

    public List<ExamClassList> getClassTagList() {
        return classTagList;
    }
}
