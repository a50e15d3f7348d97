/*
 * Builds an ArrayList of Areas, one per element of the "list" array in index order, and returns it
 * even when that array is absent or not an array, in which case the list is empty.
 */
package com.example.examda.api;

import android.content.Context;

import com.example.examda.data.UserManager;
import com.example.examda.entitys.Areas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Parses "list" into Areas and caches the raw JSON in UserManager
class AreasCachingParser implements ResponseParser {
    AreasCachingParser(final ApiCallback registry, final Context context) {
        this.registry = registry;
        this.context = context;
    }

    @Override
    public Object parse(final JSONObject jsonObject) {
        List<Areas> areaList = new ArrayList<>();
        JSONArray listArray = jsonObject.optJSONArray("list");
        if (listArray != null) {
            int i;
            for (i = 0; i < listArray.length(); i++) {
                // Each element is cast to JSONObject, so a non-object element throws
                // ClassCastException.
                areaList.add(Areas.getAreas((JSONObject) listArray.opt(i)));
            }
        }
        UserManager userManager = UserManager.getInstance(context);
        // String concatenation stores the whole response text, not just "list", and this write
        // happens even when "list" was missing.
        userManager.setAreasJson("" + jsonObject);
        return areaList;
    }

    final ApiCallback registry;
    private final Context context;
}
