package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.activity.R14_MyOrdersActivity;

/**
 * Sends the user to the order list and closes the hosting activity; the login checker is hidden
 * before finishing so it does not outlive the screen.
 */
class OrdersNavClickListener implements android.view.View.OnClickListener {
    final OrderCreateTask parent;

    @Override
    public void onClick(View view) {
        parent.owner.activity.startActivity(new Intent(parent.owner.activity.context, R14_MyOrdersActivity.class));
        parent.owner.activity.loginChecker.hide();
        parent.owner.activity.finish();
    }

    OrdersNavClickListener(OrderCreateTask task) {
        parent = task;
    }
}
