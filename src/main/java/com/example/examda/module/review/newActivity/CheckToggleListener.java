/*
 * Each click flips the activity's useIntegral flag, swaps the check icon to match, and then
 * recomputes the amount to pay.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.ImageView;

import com.example.examda.R;

/**
 * 点击切换监听器
 */
class CheckToggleListener implements View.OnClickListener {
     final NR16_ConfirmOrderActivity activity;
    private final ImageView checkIcon;

    CheckToggleListener(NR16_ConfirmOrderActivity activity, ImageView checkIcon) {
        this.activity = activity;
        this.checkIcon = checkIcon;
    }

    @Override
    public void onClick(View view) {
        activity.useIntegral = !activity.useIntegral;
        // selector_efdna is shown while useIntegral is on, and selector_efdnb while it is off.
        if (activity.useIntegral) {
            checkIcon.setImageResource(R.drawable.selector_efdna);
        } else {
            checkIcon.setImageResource(R.drawable.selector_efdnb);
        }

        // Called after the flip, so the recomputation sees the new flag value.
        activity.updatePayMoney();
    }

}
