/*
 * Opens O23_RedBagActivity for a result, passing type 1, the current red bag id, whether the red
 * bag amount is zero, and the order id taken from this activity's "msg" extra.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.activity.O23_RedBagActivity;

/**
 * 打开红包监听器
 */
class RedBagOpenListener implements View.OnClickListener {

    final NR16_ConfirmOrderActivity activity;

    RedBagOpenListener(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, O23_RedBagActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", activity.redBagId);
        // isB is true when no red bag amount is applied; for example, redBagMoney 0.0 gives true.
        intent.putExtra("isB", activity.redBagMoney == 0);
        intent.putExtra("ordersId", activity.getIntent().getStringExtra("msg"));
        // The same request code comes back in the activity's onActivityResult, where it tells this
        // result apart from others.
        activity.startActivityForResult(intent, 232323);
    }

}
