/*
 * Touch handler for one answer option that acts on finger-down rather than on a click, calling
 * chooseOption with the row, box, question id and label and then inverting the box.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

class CheckBoxTouchListener implements View.OnTouchListener {
    final NQ09_NewExamActivity activity;
    private final View view;
    private final CheckBox checkBox;
    private final String examId;
    private final String label;

    CheckBoxTouchListener(NQ09_NewExamActivity activity, View view, CheckBox checkBox, String examId, String label) { this.activity = activity; this.view = view; this.checkBox = checkBox; this.examId = examId; this.label = label; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Only ACTION_DOWN acts, and move and up events fall through, so one tap makes one
            // choice.
            case MotionEvent.ACTION_DOWN:
                activity.chooseOption(view, checkBox, examId, label);
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }
        // Returning true consumes every event, so the view's own touch handling, including the
        // check box's default toggle, does not run on top of this one.
        return true;
    }
}
