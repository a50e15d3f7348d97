/*
 * Click handler that calls goSetPassword on the payment result activity with the int given at
 * construction, passing the same value on every click.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
    final NR17_PayCallBackActivity activity;
    private final int position;

    @Override
    public void onClick(View view) {
        activity.goSetPassword(position);
    }

    RetryClickListener(NR17_PayCallBackActivity payCallBackActivity, int i) {
        activity = payCallBackActivity;
        position = i;
    }
}
