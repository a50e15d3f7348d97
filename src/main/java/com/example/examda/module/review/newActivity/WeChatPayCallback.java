/*
 * Receives the result of the pay flow. When result.what is 9000, it requests type 4 with a
 * PayResultTask carrying the result message and string. Any other value shows a payment dialog
 * whose button is handled by PayFailureExitListener.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.wxapi.PayCallback;

/**
 * 微信支付回调
 */
class WeChatPayCallback implements PayCallback {
    final OrderSubmitTask task;

    WeChatPayCallback(OrderSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onPayResult(Message result, String obj) {

        // Only the value 9000 leads to a result query. Every other value goes to the failure
        // dialog, and result.obj must be a String there.
        if (result.what == 9000) {
            task.activity.eventRegistry.request(4, new PayResultTask(this, result, obj));

        } else {
            ConfirmDialog.show(task.activity.context, R.string.dialog_title_payment,
                    ((String) result.obj), R.string.dialog_msg_complete_payment,
                    new PayFailureExitListener(this));
        }
    }
}
