/*
 * On touch-down, flips a check box and passes its new state, together with the given layout, to
 * the activity's setAllChecked.
 */
package com.example.examda.module.review.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * 复选框选中触摸监听器
 */
class CheckBoxCheckedTouchListener implements View.OnTouchListener {
    final NR16_ConfirmOrderActivity activity;
    private final CheckBox checkBox;
    private final LinearLayout detailLayout;

    CheckBoxCheckedTouchListener(NR16_ConfirmOrderActivity activity, CheckBox checkBox, LinearLayout detailLayout) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.detailLayout = detailLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The box is flipped by hand because returning true below consumes the touch, so
                // the box's own click handling never runs. setAllChecked receives the state after
                // the flip.
                checkBox.setChecked(!checkBox.isChecked());
                activity.setAllChecked(checkBox.isChecked(), detailLayout);
                break;
        }
        // Returns true for every action, including move and up, so the view never sees any part of
        // the gesture.
        return true;
    }

}
