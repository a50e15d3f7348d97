/*
 * Button of the failure dialog shown by PayResultTask. It reaches the activity through the
 * resultTask.callback.task chain, signals a data change, reports RESULT_OK, opens the orders list,
 * stops the countdown and finishes.
 */
package com.example.examda.module.review.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.activity.R14_MyOrdersActivity;

/**
 * 退出成订单监听器
 */
class ExitToOrdersListener implements View.OnClickListener {

    final PayResultTask resultTask;

    ExitToOrdersListener(PayResultTask resultTask) {
        this.resultTask = resultTask;
    }

    @Override
    public void onClick(View view) {

        // Sends code 4, the same code PayResultTask.onSuccess sends.
        resultTask.callback.task.activity.appState.sendDataChanged(resultTask.callback.task.activity.context, 4);
        resultTask.callback.task.activity.setResult(Activity.RESULT_OK);
        resultTask.callback.task.activity.startActivity(new Intent(
                resultTask.callback.task.activity.context, R14_MyOrdersActivity.class));
        // countdownTask is removed before finish so the ticker cannot repost itself on the handler
        // after the activity has ended.
        resultTask.callback.task.activity.handler.removeCallbacks(resultTask.callback.task.activity.countdownTask);
        resultTask.callback.task.activity.finish();
    }

}
