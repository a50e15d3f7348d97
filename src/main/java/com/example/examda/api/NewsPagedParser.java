/*
 * Builds a PageResult from the top-level paging fields and a list array of NewsItem objects.
 */
package com.example.examda.api;

import com.example.examda.entitys.NewsItem;
import com.example.examda.entitys.PageResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 新闻分页通用 parser：list → NewsItem 列表 */
class NewsPagedParser implements ResponseParser {
    final ApiCallback callback;

    NewsPagedParser(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object parse(JSONObject data) {
        PageResult result = new PageResult();
        List<NewsItem> list = new ArrayList<>();
        JSONArray jsonArray = data.optJSONArray("list");
        result.setCount(data.optInt("count"));
        result.setPageIndex(data.optInt("pgIndex"));
        result.setPageSize(data.optInt("pgSize"));
        // A missing list leaves the result with an empty list. The paging numbers are copied as
        // sent, with 0 for any missing field, and nothing checks them against the list length.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(NewsItem.fromJson((JSONObject) jsonArray.opt(i)));
            }
        }
        result.setList(list);
        return result;
    }
}
