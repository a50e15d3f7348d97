/*
 * Gives every request class one shared last step: bindParser swaps a successful JSONObject reply
 * in msg.obj for the given parser's result, so callers read typed objects from obj instead of raw
 * JSON.
 */
package com.example.examda.api;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;

import org.json.JSONObject;

/**
 * 请求基类.
 */
public class BaseApi {

    /**
     * Runs the parser over a successful reply and puts its result in msg.obj; a failed or missing
     * message is left as it is.
     *
     * @param msg    the message from PayResultShopAdapter, may be null
     * @param parser the parser
     */
    protected void bindParser(Message msg, ResponseParser parser) {
        if (msg != null && msg.what == NetworkCallback.SUCCESS && msg.obj instanceof JSONObject) {
            // The cast holds because of the instanceof test just above.
            msg.obj = parser.parse((JSONObject) msg.obj);
        }
    }
}
