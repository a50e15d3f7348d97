/*
 * Opens the recharge screen from the details screen so that its result comes back to the details
 * screen.
 */
package com.example.examda.module.integral.activity;

import android.content.Intent;
import android.view.View;

/**
 * 充值: opens the points recharge, which answers OK once its order is made.
 */
class RuleButtonClickListener implements View.OnClickListener {
    final I02_integralDetails activity;

    RuleButtonClickListener(I02_integralDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 1 identifies this launch when the result comes back.
        activity.startActivityForResult(new Intent(activity.context, I01_integralRecharge.class), 1);
    }
}
