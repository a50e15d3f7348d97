/*
 * Button of the failure dialog from OrderSubmitTask. Only when the current request type is 2 does
 * it open the orders list, stop the countdown and finish.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.activity.R14_MyOrdersActivity;

/**
 * 支付状态监听器
 */
class PayStatusOrdersListener implements View.OnClickListener {

    final OrderSubmitTask task;

    PayStatusOrdersListener(OrderSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {

        // The type is read at click time, so a request started after the dialog opened changes
        // what this button does.
        if (task.activity.eventRegistry.getRequestType() == 2) {
            task.activity.startActivity(new Intent(task.activity.context, R14_MyOrdersActivity.class));
            task.activity.handler.removeCallbacks(task.activity.countdownTask);
            task.activity.finish();
        }
    }
}
