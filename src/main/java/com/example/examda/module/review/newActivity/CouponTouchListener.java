/*
 * Touch handler for a coupon row's checkbox that selects the bound coupon on press, the same way a
 * row click does.
 */
package com.example.examda.module.review.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.example.examda.module.review.entitys.CouponModel;

class CouponTouchListener implements android.view.View.OnTouchListener {
    final CouponAdapter adapter;
    private final CouponModel model;
    private final CheckBox box;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN, so selection happens as soon as the finger goes
            // down.
            case 0:
                if (!model.getCouponId().equals(adapter.activity.unusedText)) {
                    adapter.selectCoupon(box, model);
                }
                break;
        }
        // Every event is consumed, so the checkbox never toggles itself; only selectCoupon changes
        // its state.
        return true;
    }

    CouponTouchListener(CouponAdapter couponadapter, CouponModel couponmodel, CheckBox checkbox) {
        adapter = couponadapter;
        model = couponmodel;
        box = checkbox;
    }
}
