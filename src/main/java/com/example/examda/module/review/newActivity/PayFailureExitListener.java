/*
 * Button of the pay-failure dialog from WeChatPayCallback. It stops the countdown, opens the
 * orders list and finishes, without setting a result code.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.activity.R14_MyOrdersActivity;

/**
 * 支付失败退出监听器
 */
class PayFailureExitListener implements View.OnClickListener {

    final WeChatPayCallback callback;

    PayFailureExitListener(WeChatPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {

        // The countdown is stopped first so the ticker cannot repost itself after finish.
        callback.task.activity.handler.removeCallbacks(callback.task.activity.countdownTask);
        callback.task.activity.startActivity(new Intent(callback.task.activity.context,
                R14_MyOrdersActivity.class));
        callback.task.activity.finish();
    }
}
