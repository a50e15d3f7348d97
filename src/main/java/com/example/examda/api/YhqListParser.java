/*
 * Builds a list of YhqInfo coupons from the reply's "list" array, in array order.
 */
package com.example.examda.api;

import com.example.examda.entitys.YhqInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the "list" array into YhqInfo coupons; no array gives an empty list.
 */
class YhqListParser implements ResponseParser {
    final CaptchaLoader owner;

    YhqListParser(CaptchaLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        List<YhqInfo> coupons = new ArrayList<YhqInfo>();
        JSONArray list = data.optJSONArray("list");
        // An absent or non-array "list" skips the loop. Elements that are not objects reach
        // YhqInfo.fromJson as null.
        for (int i = 0; list != null && i < list.length(); i++) {
            coupons.add(YhqInfo.fromJson(list.optJSONObject(i)));
        }
        return coupons;
    }
}
