/*
 * Returns the raw list value of the reply, with no type check or conversion, leaving its shape to
 * the code that reads the message.
 */
package com.example.examda.api;

import org.json.JSONObject;

/**
 * 小班导航 (tikuMiniNavUrl): returns the "list" payload as it came (object, array or text), or null when absent.
 */
class ClassStatusParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ClassStatusParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        return data.opt("list");
    }
}
