/*
 * Measures a coupon's rule text once its view has been laid out. It sets the coupon's state to 2
 * if the text is wider than the view and to 1 otherwise, then re-binds the list.
 */
package com.example.examda.module.own.activity;

import android.view.ViewTreeObserver;

import com.example.examda.entitys.Coupon;

class TextWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final RedBagAdapter adapter;
    private final RedBagViewHolder holder;
    private final Coupon item;

    TextWidthPreDrawListener(RedBagAdapter adapter, RedBagViewHolder holder, Coupon item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the measurement runs once per registration rather than on every later
        // draw.
        holder.ruleText1.getViewTreeObserver().removeOnPreDrawListener(this);
        int maxWidth = holder.ruleText1.getMeasuredWidth();
        if (adapter.isTextOverflow(holder.ruleText1, maxWidth))
            item.setState(2);
        else item.setState(1);
        adapter.notifyDataSetChanged();
        // Returning true lets the current frame draw.
        return true;
    }
}
