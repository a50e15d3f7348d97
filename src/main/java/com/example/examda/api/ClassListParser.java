/*
 * Passes the reply's list value straight through, so the caller must check whether it got an
 * object, an array, text or null.
 */
package com.example.examda.api;

import org.json.JSONObject;

/**
 * 班级协议列表 (protocolListByClassUrl): returns the "list" payload as it came (object, array or text), or null when absent.
 */
class ClassListParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ClassListParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        return data.opt("list");
    }
}
