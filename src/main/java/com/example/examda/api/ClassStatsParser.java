/*
 * Reads the reply's list array and builds one PurchaseRecord per element, in array order,
 * returning a list that is never null even when the reply carries no array.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.PurchaseRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户协议列表: the "list" array as PurchaseRecords; empty when absent.
 */
class ClassStatsParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ClassStatsParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        List<PurchaseRecord> records = new ArrayList<>();
        JSONArray jsonArray = data.optJSONArray("list");
        // A missing or non-array list gives size 0, so the loop is skipped and an empty ArrayList
        // comes back.
        int size = jsonArray != null ? jsonArray.length() : 0;
        for (int i = 0; i < size; i++) {
            // optJSONObject hands fromJson null for an element that is not an object, so such an
            // entry still adds one record slot.
            records.add(PurchaseRecord.fromJson(jsonArray.optJSONObject(i)));
        }
        return records;
    }
}
