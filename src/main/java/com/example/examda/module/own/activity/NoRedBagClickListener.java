/*
 * Sets the activity's noCouponChecked, redraws the row's own tick through showNoRedBagChoice and
 * notifies the adapter so that the red bag rows draw again.
 */
package com.example.examda.module.own.activity;

import android.view.View;

/**
 * The "no red bag" row while picking for an order: it becomes the choice, and no red bag is ticked.
 */
class NoRedBagClickListener implements View.OnClickListener {

    final O23_RedBagActivity activity;

    NoRedBagClickListener(O23_RedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noCouponChecked = true;
        activity.showNoRedBagChoice();
        // Tapping this row again keeps the flag true; nothing in this listener clears it.
        activity.adapter.notifyDataSetChanged();
    }
}
