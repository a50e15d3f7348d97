/*
 * Caches the title, value and type text views of one inflated integral_exchange_item row, so
 * ExpenditureAdapter looks them up once per row view and reuses them whenever the row is recycled.
 */
package com.example.examda.module.integral.activity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

public class ExpenditureViewHolder {
    final ExpenditureAdapter adapter;

    public TextView titleView;   //记录名称
    public TextView valueView;   //积分数量显示
    public TextView typeView;

    public ExpenditureViewHolder(ExpenditureAdapter adpater, View layout) {
        this.adapter = adpater;
        titleView = (TextView) layout.findViewById(R.id.i05_record_title);
        valueView = (TextView) layout.findViewById(R.id.i05_record_value);
        typeView = (TextView) layout.findViewById(R.id.i05_record_type);
    }
}
