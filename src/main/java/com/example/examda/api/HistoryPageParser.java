/*
 * Wraps the paging fields and a list of HistoryV2Dto in a PageResult. Each history entry is
 * rebuilt from the JSON text of its array element.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.newDto.HistoryV2Dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// PageResult: stores HistoryV2Dto list, gets count/pgIndex/pgSize
class HistoryPageParser implements ResponseParser {
    HistoryPageParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        PageResult pr = new PageResult();
        pr.setCount(jsonObject.optInt("count"));
        pr.setPageIndex(jsonObject.optInt("pgIndex"));
        pr.setPageSize(jsonObject.optInt("pgSize"));
        // The list is set even when it stays empty, so callers get an empty list rather than null
        // when "list" is absent.
        List<HistoryV2Dto> list = new ArrayList<>();
        JSONArray listArray = jsonObject.optJSONArray("list");
        if (listArray != null && listArray.length() > 0) {
            int i;
            for (i = 0; i < listArray.length(); i++) {
                // A non-object element makes optJSONObject return null, and the toString call then
                // throws NullPointerException.
                list.add(HistoryV2Dto.getHistoryDto(listArray.optJSONObject(i).toString()));
            }
        }
        pr.setList(list);
        return pr;
    }
}
