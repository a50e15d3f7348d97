/*
 * Hands the reply's list value to the caller untouched, whatever its JSON type; parse reads no
 * other field and converts nothing.
 */
package com.example.examda.api;

import org.json.JSONObject;

/**
 * 挑战列表 (challengeListUrl): returns the "list" payload as it came (object, array or text), or null when absent.
 */
class ClassBaseParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ClassBaseParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        return data.opt("list");
    }
}
