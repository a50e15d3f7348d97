/*
 * Sends the order number and a code to redeemCode. On success it queries the order again as
 * request type 6 through the activity's shared callback, and a failure is ignored.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.api.CartApi;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 异步兑换验证码任务
 */
class RedeemCodeTask extends NetworkCallback {

    final NR16_ConfirmOrderActivity activity;
    private final String orderCode;

    RedeemCodeTask(NR16_ConfirmOrderActivity activity, String orderCode) {
        this.activity = activity;
        this.orderCode = orderCode;
    }

    @Override
    public Message doRequest() {
        return new CartApi().redeemCode(activity.context, activity.orderNo,
                orderCode);
    }

    @Override
    public void onSuccess(Message message) {
        // Type 6 reruns OrderSubmitTask's order query, so payOrder and the bound page refresh
        // after a redeem.
        activity.eventRegistry.request(6, activity.callback);
    }

    @Override
    public void onFailure(Message message) {
    }

}
