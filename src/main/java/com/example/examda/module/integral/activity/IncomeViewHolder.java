package com.example.examda.module.integral.activity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

public class IncomeViewHolder {
    final IncomeAdapter adapter;

    public TextView titleView;
    /**
     * Reuses the i05 view ids, because both adapters inflate integral_exchange_item.
     */
    public TextView pointsView;
    public TextView typeView;

    public IncomeViewHolder(IncomeAdapter incomeAdapter, View layout) {
        this.adapter = incomeAdapter;
        // These ids come from the shared row layout integral_exchange_item.
        titleView = (TextView) layout.findViewById(R.id.i05_record_title);
        pointsView = (TextView) layout.findViewById(R.id.i05_record_value);
        typeView = (TextView) layout.findViewById(R.id.i05_record_type);
    }
}
