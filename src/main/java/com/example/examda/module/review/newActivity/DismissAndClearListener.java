/*
 * Closes the activity's coupon popup and clears the field, so later checks see that no popup is
 * open.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

/**
 * 隐藏和清除监听器
 */
class DismissAndClearListener implements View.OnClickListener {

    final NR16_ConfirmOrderActivity activity;

    DismissAndClearListener(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Requires couponPopup to be set at click time. Dismissing happens before the field is
        // nulled.
        activity.couponPopup.dismiss();
        activity.couponPopup = null;
    }

}
