/*
 * Picks a string result from a response according to its numeric s code.
 */
package com.example.examda.api;

import org.json.JSONObject;

/** 按状态码 s 提取结果：10007/10009 取 msg，10006 取 list.flag，其他为空串 */
class StatusCodeParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    StatusCodeParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        String result = "";
        // The checks run in order. For example, s 10006 with list {"flag": 3} gives "3", and the
        // same code without a list gives "0". Any other code, including a missing s read as 0,
        // gives an empty string.
        if (data.optInt("s") == 10007 || data.optInt("s") == 10009) {
            result = data.optString("msg");
        } else if (data.optInt("s") == 10006) {
            int invalidataCode = 0;
            JSONObject listobj = data.optJSONObject("list");
            if (listobj != null) {
                invalidataCode = listobj.optInt("flag");
            }
            result = invalidataCode + "";
        }
        return result;
    }
}
