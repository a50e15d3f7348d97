/*
 * Flips a coupon's rule-text state on tap and re-binds the list: state 2 becomes 3, and any other
 * state, such as 3, becomes 2.
 */
package com.example.examda.module.own.activity;

import android.view.View;

import com.example.examda.entitys.Coupon;

class RedBagToggleClickListener implements View.OnClickListener {
    final RedBagAdapter adapter;
    private final Coupon item;

    RedBagToggleClickListener(RedBagAdapter adapter, Coupon item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getState() == 2) item.setState(3);
        else item.setState(2);
        adapter.notifyDataSetChanged();
    }
}
