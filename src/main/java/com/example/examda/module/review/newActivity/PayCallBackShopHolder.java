package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one pay result row, with the same ids as ConfirmShopHolder plus the validity
 * text. The ids must exist in the shared layout, or the casts fail.
 */
class PayCallBackShopHolder {
    final PayCallBackShopAdapter adapter;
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
    public TextView validity;
    
    public PayCallBackShopHolder(PayCallBackShopAdapter cashierShopAdapter, View view) {
        adapter = cashierShopAdapter;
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
        validity = (TextView)view.findViewById(2131364082);

    }
}
