/*
 * A click selects payType 1 and refreshes the payment radio buttons to match.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

/**
 * 启用支付方式点击监听器
 */
class PaymentModeClickOnListener implements View.OnClickListener {
    final NR16_ConfirmOrderActivity activity;

    PaymentModeClickOnListener(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The type is set before updatePayTypeRadio so the refresh reads the new value.
        activity.payType = 1;
        activity.updatePayTypeRadio();
    }

}
