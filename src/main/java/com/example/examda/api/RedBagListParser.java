/*
 * Builds a list of Coupon objects, one per element of the reply's "list" array, in array order.
 */
package com.example.examda.api;

import com.example.examda.entitys.Coupon;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the "list" array into Coupon red bags; no array gives an empty list.
 */
class RedBagListParser implements ResponseParser {
    final CaptchaLoader owner;

    RedBagListParser(CaptchaLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        List<Coupon> redBags = new ArrayList<Coupon>();
        JSONArray list = data.optJSONArray("list");
        // The null test in the condition skips the loop when "list" is absent or not an array.
        // Non-object elements reach Coupon.fromJson as null.
        for (int i = 0; list != null && i < list.length(); i++) {
            redBags.add(Coupon.fromJson(list.optJSONObject(i)));
        }
        return redBags;
    }
}
