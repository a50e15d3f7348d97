package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of one confirm-order shop row so findViewById runs only once per inflated
 * view. The ids must match the layout used by ConfirmShopAdapter, or the casts fail.
 */
class ConfirmShopHolder {
    final ConfirmShopAdapter adapter;
    public View itemLayout;
    public ImageView cover;
    public CheckBox checkBox;
    public TextView subtitle;
    public View teacherRow;
    public TextView title;
    public TextView teacherText;
    public View divider;
    public TextView currentPrice;
    public TextView originalPrice;
    
    public ConfirmShopHolder(ConfirmShopAdapter confirmshandaoter, View view) {
        adapter = confirmshandaoter;
        itemLayout = view.findViewById(2131364067);
        cover = (ImageView)view.findViewById(2131364072);
        checkBox = (CheckBox)view.findViewById(2131364071);
        subtitle = (TextView)view.findViewById(2131364081);
        teacherRow = view.findViewById(2131364079);
        title = (TextView)view.findViewById(2131364077);
        teacherText = (TextView)view.findViewById(2131364080);
        divider = view.findViewById(2131363971);
        currentPrice = (TextView)view.findViewById(2131364083);
        originalPrice = (TextView)view.findViewById(2131364084);
    }
}
