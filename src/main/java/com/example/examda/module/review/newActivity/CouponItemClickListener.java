/*
 * Row click handler for the coupon list. It selects the bound coupon through
 * CouponAdapter.selectCoupon, using the coupon and checkbox of the row it was attached to.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.CheckBox;

import com.example.examda.module.review.entitys.CouponModel;

class CouponItemClickListener implements android.view.View.OnClickListener {
    final CouponAdapter adapter;
    private final CouponModel model;
    private final CheckBox box;

    @Override
    public void onClick(View view) {
        // A click on the coupon that is already applied does nothing.
        if(!model.getCouponId().equals(adapter.activity.unusedText))
        {
            adapter.selectCoupon(box, model);
        }
    }

    CouponItemClickListener(CouponAdapter couponadapter, CouponModel couponmodel, CheckBox checkbox) {
        adapter = couponadapter;
        model = couponmodel;
        box = checkbox;
    }
}
