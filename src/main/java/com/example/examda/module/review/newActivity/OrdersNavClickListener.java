/*
 * Click handler that opens the orders list and removes countdownTask from the activity's handler
 * so no pending run stays queued. It then finishes that activity, which it reaches through
 * OrderCreateTask's task field.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.activity.R14_MyOrdersActivity;

class OrdersNavClickListener implements android.view.View.OnClickListener {
    final OrderCreateTask parent;

    @Override
    public void onClick(View view) {
        parent.task.activity.startActivity(new Intent(parent.task.activity.context, R14_MyOrdersActivity.class));
        parent.task.activity.handler.removeCallbacks(parent.task.activity.countdownTask);
        parent.task.activity.finish();
    }

    OrdersNavClickListener(OrderCreateTask task) {
        parent = task;
    }
}
