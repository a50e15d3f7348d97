/*
 * Any touch selects payType 0 and refreshes the payment radio buttons.
 */
package com.example.examda.module.review.newActivity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 禁用支付方式触摸监听器
 */
class PaymentModeTouchOffListener implements View.OnTouchListener {
    final NR16_ConfirmOrderActivity activity;

    PaymentModeTouchOffListener(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.payType = 0;
        activity.updatePayTypeRadio();
        // Returns true for every action, so down, move and up each rerun updatePayTypeRadio and
        // the view never gets a click.
        return true;
    }

}
