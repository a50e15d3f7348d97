/*
 * Network callback that loads data through CaptchaLoader and, on success, calls
 * updatePayStatusViews on the payment result activity. Failures are ignored, and the message
 * content is not read here.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.api.CaptchaLoader;
import com.bravoza.library.methods.networking.NetworkCallback;

class PayCallBackLoadTask extends NetworkCallback {

    final NR17_PayCallBackActivity activity;

    PayCallBackLoadTask(NR17_PayCallBackActivity payCallBackActivity) {
        super();
        activity = payCallBackActivity;
    }

    @Override
    public void onFailure(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
        activity.updatePayStatusViews();
    }

    @Override
    public Message doRequest() {
        Object obj = null;
        obj = (new CaptchaLoader()).load(activity.context);
        return ((Message) (obj));
    }
}
