/*
 * Turns a response's nested list object into a BuySalesInfo with two lists of SalesClassGroup, one
 * built from isBuySalesClass and one from noBuySalesClass. Both arrays are walked the same way,
 * one group per element. A missing or empty array leaves its setter uncalled, so BuySalesInfo
 * keeps whatever default it has for that side.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.BuySalesInfo;
import com.example.examda.module.newQuesBank.entitys.SalesClassGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 解析已购买/未购买的销售班级信息 */
class BuySalesParser implements ResponseParser {
    /**
     * Kept from construction; parse does not read it.
     */
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    BuySalesParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        BuySalesInfo buyInfo = new BuySalesInfo();
        // Both arrays are read from this nested object, not from the top-level response.
        JSONObject listObj = data.optJSONObject("list");

        // 已购买的班级信息
        JSONArray isBuySalesClas = listObj.optJSONArray("isBuySalesClass");
        if (isBuySalesClas != null) {
            int length = isBuySalesClas.length();
            // Only a non-empty array yields a list. For example, zero bought classes and two
            // unbought ones calls only setUnboughtClasses, with a list of two.
            if (length != 0) {
                List<SalesClassGroup> listBuy = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    listBuy.add(SalesClassGroup.fromJson(isBuySalesClas.optJSONObject(i)));
                }
                buyInfo.setBoughtClasses(listBuy);
            }
        }

        // 未购买的班级信息
        JSONArray noBuySalesClas = listObj.optJSONArray("noBuySalesClass");
        if (noBuySalesClas != null) {
            int length = noBuySalesClas.length();
            if (length != 0) {
                List<SalesClassGroup> listNoBuy = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    listNoBuy.add(SalesClassGroup.fromJson(noBuySalesClas.optJSONObject(i)));
                }
                buyInfo.setUnboughtClasses(listNoBuy);
            }
        }

        return buyInfo;
    }
}
