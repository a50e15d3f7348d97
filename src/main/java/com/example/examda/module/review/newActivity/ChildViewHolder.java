/*
 * Caches the two child-row views, the clickable row area and the title text. They are looked up
 * once per inflated item_zyb view, so recycled rows skip findViewById.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

class ChildViewHolder {
    final ReviewExpandableAdapter adapter;

    public View divider;
    public TextView titleView;

    public ChildViewHolder(ReviewExpandableAdapter adapter, View view) {
        this.adapter = adapter;
        this.divider = (View) view.findViewById(R.id.zyt_ll);
        this.titleView = (TextView) view.findViewById(R.id.zyt_wkx);
    }
}
