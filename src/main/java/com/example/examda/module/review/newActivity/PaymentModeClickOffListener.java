/*
 * A click selects payType 0 and refreshes the payment radio buttons to match.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

/**
 * 禁用支付方式点击监听器
 */
class PaymentModeClickOffListener implements View.OnClickListener {

    final NR16_ConfirmOrderActivity activity;

    PaymentModeClickOffListener(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The type is set before updatePayTypeRadio so the refresh reads the new value.
        activity.payType = 0;
        activity.updatePayTypeRadio();
    }

}
