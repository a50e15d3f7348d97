/*
 * Builds a PageResult from count, pgIndex and pgSize, plus a list with one PaperRecord for each
 * element of the list array.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 分页列表：count/pgIndex/pgSize/list[] → PaperRecord */
class NoteListParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    NoteListParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        PageResult pageResult = new PageResult();
        pageResult.setCount(data.optInt("count"));
        pageResult.setPageIndex(data.optInt("pgIndex"));
        pageResult.setPageSize(data.optInt("pgSize"));

        List<PaperRecord> recordList = new ArrayList<>();
        JSONArray jsonArray = data.optJSONArray("list");
        // A missing or empty list gives an empty record list. count still carries whatever the
        // server sent, so count 20 with pgSize 10 and ten records is a normal page.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                recordList.add(PaperRecord.fromJson(jsonArray.optJSONObject(i)));
            }
        }
        pageResult.setList(recordList);
        return pageResult;
    }
}
