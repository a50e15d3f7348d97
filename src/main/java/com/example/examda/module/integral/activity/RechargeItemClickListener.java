/*
 * Stores the tapped package position as the selection and redraws the list.
 */
package com.example.examda.module.integral.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择充值项目.
 */
class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final I01_integralRecharge activity;

    RechargeItemClickListener(I01_integralRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        // Redraws every cell, so the old mark is cleared and the new one shown.
        activity.adapter.notifyDataSetChanged();
    }
}
