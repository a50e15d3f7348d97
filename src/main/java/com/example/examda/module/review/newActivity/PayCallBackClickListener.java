/*
 * Click handler that passes any click on its view to the payment result activity's handleBack.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class PayCallBackClickListener implements android.view.View.OnClickListener {
    final NR17_PayCallBackActivity activity;

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }

    PayCallBackClickListener(NR17_PayCallBackActivity payCallBackActivity) {
        activity = payCallBackActivity;
    }
}
