/*
 * Maps each element of the response's list array to a ClassCourse and returns the plain list.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.ClassCourse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 解析题库列表 */
class QuestionListParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    QuestionListParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        List<ClassCourse> courseList = new ArrayList<>();
        // A null response is accepted here and yields an empty list, as does a missing list array.
        JSONArray jsonArray = data != null ? data.optJSONArray("list") : null;
        int size = jsonArray != null ? jsonArray.length() : 0;
        for (int i = 0; i < size; i++) {
            courseList.add(ClassCourse.fromJson(jsonArray.optJSONObject(i)));
        }
        return courseList;
    }
}
