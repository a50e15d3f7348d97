/*
 * Caches the clickable area and the title of a group header row inflated from item_zyt. It is
 * stored as the view's tag so recycled headers skip findViewById.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

class GroupViewHolder {
    final ReviewExpandableAdapter adapter;

    public View divider;
    public TextView titleView;

    public GroupViewHolder(ReviewExpandableAdapter adapter, View view) {
        this.adapter = adapter;
        this.divider = (View) view.findViewById(R.id.zyt_ll);
        this.titleView = (TextView) view.findViewById(R.id.zyt_wkx);
    }
}
