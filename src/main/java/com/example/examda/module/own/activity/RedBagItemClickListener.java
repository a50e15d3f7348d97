/*
 * Handles a tap on a selectable coupon row: the adapter checks this coupon alone, the activity's
 * noCouponChecked flag is cleared, and the ccdt_toBeSelected_imagebutton view gets the
 * ccdt_choice_check_box drawable.
 */
package com.example.examda.module.own.activity;

import android.view.View;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.entitys.Coupon;

class RedBagItemClickListener implements View.OnClickListener {
    final RedBagAdapter adapter;
    private final Coupon item;

    RedBagItemClickListener(RedBagAdapter adapter, Coupon item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.selectByCode(item.getId());
        adapter.activity.noCouponChecked = false;
        ((ImageView) adapter.activity.findViewById(R.id.ccdt_toBeSelected_imagebutton))
                .setImageResource(R.drawable.ccdt_choice_check_box);
    }
}
