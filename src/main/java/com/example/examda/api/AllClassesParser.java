/*
 * Turns a reply's "list" array into GetMarks objects, in reply order, on behalf of an ExamRequest.
 */
package com.example.examda.api;

import android.content.Context;

import com.example.examda.entitys.GetMarks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全部考试分类: the "list" array as GetMarks (each with its child classes); empty when absent.
 */
class AllClassesParser implements ResponseParser {
    private final Context context;
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    AllClassesParser(ExamRequest owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object parse(JSONObject data) {
        List<GetMarks> marksList = new ArrayList<>();
        JSONArray jsonArray = data.optJSONArray("list");
        // A missing or non-array "list" gives size 0 and so an empty list, never null.
        int size = jsonArray != null ? jsonArray.length() : 0;
        for (int i = 0; i < size; i++) {
            // An entry that is not an object reaches getExamMarks as null.
            marksList.add(GetMarks.getExamMarks(context, jsonArray.optJSONObject(i)));
        }
        return marksList;
    }
}
