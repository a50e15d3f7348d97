/*
 * Touch listener for a check-box row. On finger down it calls the activity's toggleCheckOption and
 * flips the box's checked state.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

class CheckBoxTouchListener implements View.OnTouchListener {
    private final CheckBox checkBox;
    private final String questionId;
    final NQ04_NewExActivity activity;
    private final String optionValue;
    private final View rowView;

    CheckBoxTouchListener(NQ04_NewExActivity activity, View view, CheckBox checkBox, String questionId, String optionValue) {
        this.activity = activity;
        this.rowView = view;
        this.checkBox = checkBox;
        this.questionId = questionId;
        this.optionValue = optionValue;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN. Every event is consumed by returning true, so
            // the view this listener is set on gets no default touch handling.
            case 0:
                this.activity.toggleCheckOption(this.rowView, this.checkBox, this.questionId, this.optionValue);
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;
        }
        return true;
    }
}
