/*
 * Maps the reply's list object to a VipInfo; when list is missing or is not an object,
 * optJSONObject yields null and parse returns null instead of an empty VipInfo.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.VipInfo;

import org.json.JSONObject;

/**
 * VIP 产品信息: the "list" object as a VipInfo, or null when absent.
 */
class ClassTypesParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ClassTypesParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        JSONObject listObj = data.optJSONObject("list");
        return listObj != null ? VipInfo.fromJson(listObj) : null;
    }
}
