/*
 * Each click flips the activity's enabled flag, shows or hides the shop list to match, and swaps
 * the label between its show and hide texts.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 展开收缩切换监听器
 */
class ExpandToggleListener implements View.OnClickListener {
    final NR16_ConfirmOrderActivity activity;
    private final TextView label;

    ExpandToggleListener(NR16_ConfirmOrderActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        activity.enabled = !activity.enabled;
        // The list stays hidden when getShopList() is null, even with enabled true. payOrder
        // itself must be non-null when this is clicked.
        activity.shopListView.setVisibility(activity.payOrder.getShopList() != null
                && activity.enabled
                ? View.VISIBLE : View.GONE);
        label.setText(activity.enabled
                ? activity.getString(R.string.cart_courses_count_info_hide)
                : activity.getString(R.string.cart_courses_count_info_show));
    }
}
