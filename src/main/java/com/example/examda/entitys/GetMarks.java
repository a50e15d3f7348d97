/*
 * Parses an exam class and its nested sub-classes from JSON, reading vipTypes and isBookEnable as
 * ints that default to 0. ClassRecordStore also rebuilds its saved rows through getExamMarks, so
 * the same parser serves both server replies and local storage.
 */
package com.example.examda.entitys;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考试分类 (exam class/tag); a top-level class holds its sub-classes in childList.
 */
public class GetMarks {

    private String classId;
    /** 分类名称. */
    private String classCname;
    private List<GetMarks> childList = new ArrayList<GetMarks>();
    /** VIP题库的方式: 0 exam points (考点), 1 learning points by chapter (学习要点). */
    private int vipTypes;
    /** 1: 开放教材. */
    private int isBookEnable;

    /**
     * Reads classId, classCname and the childList array (each child read the same way); a missing
     * childList leaves an empty list.
     */
    public static GetMarks getExamMarks(Context context, JSONObject json) {
        GetMarks marks = new GetMarks();
        marks.classId = json.optString("classId");
        marks.classCname = json.optString("classCname");
        marks.vipTypes = json.optInt("vipTypes");
        marks.isBookEnable = json.optInt("isBookEnable");
        JSONArray children = json.optJSONArray("childList");
        // size is 0 when childList is missing, so the loop does nothing and the list stays empty.
        int size = children != null ? children.length() : 0;
        for (int i = 0; i < size; i++) {
            // Each child goes through the same method, so grandchildren and deeper levels are read
            // as well.
            marks.childList.add(getExamMarks(context, children.optJSONObject(i)));
        }
        return marks;
    }

    public int getVipTypes() {
        return vipTypes;
    }

    public int getIsBookEnable() {
        return isBookEnable;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassCname() {
        return classCname;
    }

    public List<GetMarks> getChildList() {
        return childList;
    }
}
