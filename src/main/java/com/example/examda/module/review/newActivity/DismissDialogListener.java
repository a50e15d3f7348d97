/*
 * Closes any open coupon popup, then asks the activity to show a fresh one.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

/**
 * 隐藏对话框监听器
 */
class DismissDialogListener implements View.OnClickListener {

    final NR16_ConfirmOrderActivity activity;

    DismissDialogListener(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The null check lets this run whether or not a popup is open. Clearing first means
        // showCouponPopup always starts with no popup.
        if (activity.couponPopup != null) {
            activity.couponPopup.dismiss();
            activity.couponPopup = null;
        }
        activity.showCouponPopup();
    }

}
