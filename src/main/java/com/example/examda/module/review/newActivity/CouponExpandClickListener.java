/*
 * Toggles the confirm-order screen's coupon list on each tap.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.R;

/**
 * 优惠券条目展开: shows or hides the order's coupon items.
 */
class CouponExpandClickListener implements View.OnClickListener {

    final NR16_ConfirmOrderActivity activity;

    CouponExpandClickListener(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View list = activity.findViewById(R.id.pr_yhqlist);
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE; hiding uses GONE so
        // the list also gives up its space.
        list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
