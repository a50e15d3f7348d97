/*
 * Turns a news response into a PageResult whose list is a map from six key names to NewsItem
 * lists. The paging fields come from the top level, and the six arrays come from the nested list
 * object. Every key is always present in the map and holds an empty list when its array is
 * missing, so readers can fetch any key without a null check.
 */
package com.example.examda.api;

import com.example.examda.entitys.NewsItem;
import com.example.examda.entitys.PageResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻列表解析：
 * PageResult 的 list 字段存放 Map&lt;String, Object&gt;，
 * 包含子列表：newsList / courseList / groupNewsList，以及 flashList / specialList / navList。
 */
class NewsListParser implements ResponseParser {
    /**
     * Stored but not read by parse.
     */
    final ApiCallback callback;

    NewsListParser(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object parse(JSONObject data) {
        PageResult result = new PageResult();
        JSONObject listObj = data.optJSONObject("list");
        // A missing list object is replaced by an empty one, so every array lookup below returns
        // null and each key maps to an empty list.
        if (listObj == null) {
            listObj = new JSONObject();
        }
        result.setCount(data.optInt("count"));
        result.setPageIndex(data.optInt("pgIndex"));
        result.setPageSize(data.optInt("pgSize"));

        List<NewsItem> newsListQ = new ArrayList<>();
        List<NewsItem> courselist = new ArrayList<>();
        List<NewsItem> groupNewsList = new ArrayList<>();
        // Keys equal the JSON array names, so map.get("courseList") returns the items parsed from
        // courseList.
        Map<String, Object> map = new HashMap<>();

        JSONArray newslist = listObj.optJSONArray("newsList");
        JSONArray listCourse = listObj.optJSONArray("courseList");
        JSONArray listGroupNews = listObj.optJSONArray("groupNewsList");
        if (newslist != null) {
            for (int i = 0; i < newslist.length(); i++) {
                newsListQ.add(NewsItem.fromJson((JSONObject) newslist.opt(i)));
            }
        }
        if (listCourse != null) {
            for (int i = 0; i < listCourse.length(); i++) {
                courselist.add(NewsItem.fromJson((JSONObject) listCourse.opt(i)));
            }
        }
        if (listGroupNews != null) {
            for (int i = 0; i < listGroupNews.length(); i++) {
                groupNewsList.add(NewsItem.fromJson((JSONObject) listGroupNews.opt(i)));
            }
        }
        map.put("newsList", newsListQ);
        map.put("courseList", courselist);
        map.put("groupNewsList", groupNewsList);
        // The information page's banner, specials and entry grid come as three more arrays.
        for (String key : new String[] { "flashList", "specialList", "navList" }) {
            List<NewsItem> items = new ArrayList<>();
            JSONArray array = listObj.optJSONArray(key);
            // The null test sits in the loop condition, so a missing array skips the loop and
            // still puts an empty list under its key.
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(NewsItem.fromJson((JSONObject) array.opt(i)));
            }
            map.put(key, items);
        }
        result.setList(map);
        return result;
    }
}
