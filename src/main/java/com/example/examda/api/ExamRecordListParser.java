/*
 * Maps each element of the response's list array to a ProductInfo and returns the plain list, with
 * no paging data.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 将 list 数组解析为 ProductInfo 列表 */
class ExamRecordListParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ExamRecordListParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        List<ProductInfo> proList = new ArrayList<>();
        JSONArray jsonArray = data.optJSONArray("list");
        // A missing list counts as size 0, which gives an empty list rather than null.
        int size = jsonArray != null ? jsonArray.length() : 0;
        for (int i = 0; i < size; i++) {
            proList.add(ProductInfo.fromJson(jsonArray.optJSONObject(i)));
        }
        return proList;
    }
}
