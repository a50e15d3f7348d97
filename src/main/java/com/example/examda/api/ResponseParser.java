package com.example.examda.api;

import org.json.JSONObject;

/**
 * 返回结果解析: turns the server's reply into the object the screen reads from msg.obj.
 */
public interface ResponseParser {

    /**
     * @param root the reply envelope {s, msg, list, count, pgIndex, pgSize}
     * @return the parsed result
     */
    Object parse(JSONObject root);
}
