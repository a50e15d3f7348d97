/*
 * On touch-down, flips a check box and then has the activity recompute its selected coupons from
 * the given layout.
 */
package com.example.examda.module.review.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * 复选框点击切换监听器
 */
class CheckBoxToggleTouchListener implements View.OnTouchListener {

    final NR16_ConfirmOrderActivity activity;
    private final CheckBox checkBox;
    private final LinearLayout detailLayout;

    CheckBoxToggleTouchListener(NR16_ConfirmOrderActivity activity, CheckBox checkBox, LinearLayout detailLayout) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.detailLayout = detailLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flip must come before updateSelectedCoupons so the call reads the new state.
                // Because true is returned, the box never toggles itself.
                checkBox.setChecked(!checkBox.isChecked());
                activity.updateSelectedCoupons(detailLayout);
                break;
        }
        return true;
    }

}
