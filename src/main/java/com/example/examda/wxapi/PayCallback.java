package com.example.examda.wxapi;

import android.os.Message;

/**
 * 支付结果: what the payment SDK answered.
 */
public interface PayCallback {

    /**
     * @param result what = the SDK's result status (9000 paid), obj = its memo (a text to show)
     * @param obj    the SDK's whole result string, for the server to check
     */
    void onPayResult(Message result, String obj);
}
