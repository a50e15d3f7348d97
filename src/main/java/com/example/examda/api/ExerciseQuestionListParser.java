/*
 * Maps each element of the response's list array to a KnowledgeProgress and returns the plain
 * list.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 将 list 数组解析为 KnowledgeProgress 列表 */
class ExerciseQuestionListParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ExerciseQuestionListParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        List<KnowledgeProgress> qList = new ArrayList<>();
        JSONArray jsonArray = data.optJSONArray("list");
        // The size falls to 0 when list is missing, so the result is an empty list. An element
        // that is not a JSON object reaches fromJson as null.
        int size = jsonArray != null ? jsonArray.length() : 0;
        for (int i = 0; i < size; i++) {
            qList.add(KnowledgeProgress.fromJson(jsonArray.optJSONObject(i)));
        }
        return qList;
    }
}
