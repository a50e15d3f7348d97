/*
 * Touch listener for a multiple-choice option box. On finger lift it toggles the box's look and
 * the option's place in the activity's optionAnswers list for this question, then calls
 * saveMultiAnswer. Once isAnswerRevealed reports the answer as shown, touches are left to the
 * view.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

class CheckBoxSelectTouchListener implements View.OnTouchListener {
    private final String examId;
    final NQ04_NewExActivity activity;
    private final String optionValue;

    CheckBoxSelectTouchListener(NQ04_NewExActivity activity, String examId, String optionValue) {
        this.activity = activity;
        this.examId = examId;
        this.optionValue = optionValue;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 1 is MotionEvent.ACTION_UP, so the change happens on release. Other actions
            // fall through and are consumed by returning true.
            case 1:
                if (!this.activity.isAnswerRevealed(this.examId)) {
                    CheckBox chkItem = (CheckBox) v;
                    // A checked box is being unchecked. It gets the normal color and background,
                    // and the option is removed from the question's list when a list exists.
                    if (chkItem != null ? chkItem.isChecked() : false) {
                        chkItem.setTextColor(this.activity.normalTextColor.data);
                        chkItem.setBackgroundResource(this.activity.normalCheckBg.resourceId);
                        if (this.activity.optionAnswers.containsKey(this.examId)) {
                            this.activity.optionAnswers.get(this.examId).remove(this.optionValue);
                        }
                    } else {
                        chkItem.setTextColor(this.activity.selectedTextColor.data);
                        chkItem.setBackgroundResource(this.activity.rightCheckBg.resourceId);
                        // The list for a question is created on its first selection. The contains
                        // check keeps an option from being added twice.
                        if (!this.activity.optionAnswers.containsKey(this.examId)) {
                            List<String> optionAnswer = new ArrayList<>();
                            optionAnswer.add(this.optionValue);
                            this.activity.optionAnswers.put(this.examId, optionAnswer);
                        } else if (!this.activity.optionAnswers.get(this.examId).contains(this.optionValue)) {
                            this.activity.optionAnswers.get(this.examId).add(this.optionValue);
                        }
                    }
                    // The checked state is flipped by hand only after colors and list are updated,
                    // so the branch above tests the state from before the touch.
                    chkItem.setChecked(!chkItem.isChecked());
                    this.activity.saveMultiAnswer(this.examId);
                    break;
                } else {
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling gets it.
                    return false;
                }
        }
        return true;
    }
}
