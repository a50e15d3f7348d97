/*
 * Handles the pay button: it sends request 2 through the activity's callback when an item is
 * selected, and otherwise shows the integral_not_select text as a toast.
 */
package com.example.examda.module.integral.activity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * 充值功能Listener
 *
 */
class RechargeClickListener implements View.OnClickListener {
    final I01_integralRecharge activity;

    RechargeClickListener(I01_integralRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // -1 is the activity's value for no selection.
        if (activity.selectedIndex != -1) {
            activity.eventRegistry.request(2,
                    activity.callback);
        } else {
            ToastUtil.showToast(activity.context, activity.getResources()
                    .getString(R.string.integral_not_select));
        }

    }
}
