/*
 * Builds an ObjectPair from the nested list object. First holds the year integers from years, and
 * second holds the ChapterEntity objects from chapterList. A missing list object or array gives an
 * empty list on that side rather than null.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.ChapterEntity;
import com.example.examda.module.newQuesBank.entitys.ObjectPair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 解析章节列表和年份列表 */
class ChapterYearsParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ChapterYearsParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        JSONObject listObj = data.optJSONObject("list");
        ObjectPair yearsPair = new ObjectPair();

        List chapterList = new ArrayList<>();
        List<Integer> yearList = new ArrayList<>();

        if (listObj != null) {
            JSONArray chapterListArr = listObj.optJSONArray("chapterList");
            JSONArray yearsArr = listObj.optJSONArray("years");

            if (chapterListArr != null) {
                // The size is 0 for an empty array, so no entity is built.
                int chapterSize = (chapterListArr != null && chapterListArr.length() > 0) ? chapterListArr.length() : 0;
                for (int i = 0; i < chapterSize; i++) {
                    chapterList.add(ChapterEntity.fromJson(chapterListArr.optJSONObject(i)));
                }
            }

            if (yearsArr != null) {
                int yearsSize = (yearsArr != null && yearsArr.length() > 0) ? yearsArr.length() : 0;
                for (int i = 0; i < yearsSize; i++) {
                    // optInt gives 0 for an element it cannot read as a number, so [5, "x"]
                    // becomes [5, 0].
                    yearList.add(yearsArr.optInt(i));
                }
            }
        }

        // The order of the two setters does not matter: years always land in first and chapters in
        // second.
        yearsPair.setSecond(chapterList);
        yearsPair.setFirst(yearList);
        return yearsPair;
    }
}
