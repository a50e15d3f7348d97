package com.example.examda.api;

import org.json.JSONObject;

/** 解析 VIP 更新计数 */
class VipCountParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    VipCountParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        // The "list" object is dereferenced directly, so the response must contain it. A missing
        // count inside it gives 0.
        return data.optJSONObject("list").optInt("isUpdateVipCount");
    }
}
