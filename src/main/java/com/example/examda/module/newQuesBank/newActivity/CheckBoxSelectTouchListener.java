/*
 * Handles touches on multiple-choice option CheckBoxes. On finger release, if the question isn't
 * locked, it switches the option between checked and normal styling. It then adds or removes the
 * option id in the question's list inside the activity's shared multiAnswerMap, toggles the box
 * and calls onMultiAnswerChanged.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

class CheckBoxSelectTouchListener implements View.OnTouchListener {
    private final String questionId; // 问题ID
    private final String optionId; // 选项ID，即当前选项
    final NQ04_NewExActivity activity;

    CheckBoxSelectTouchListener(NQ04_NewExActivity activity, String questionId, String optionId) {
        this.activity = activity;
        this.questionId = questionId;
        this.optionId = optionId;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 1 is MotionEvent.ACTION_UP, so each tap toggles once, on release. Every other
            // action returns true, which consumes the touch so the CheckBox's own click toggle
            // does not also run.
            case 1:
                boolean handled = false;
                if (!this.activity.isAnswerLocked(this.questionId)) {
                    CheckBox checkBox = (CheckBox) view;
                    boolean isChecked = checkBox != null ? checkBox.isChecked() : false;
                    // The state before the tap sets the direction: a checked box is deselected,
                    // and its id is removed from the question's list if that list exists.
                    if (isChecked) {
                        checkBox.setTextColor(this.activity.normalTextColor.data);
                        checkBox.setBackgroundResource(this.activity.normalOptionBg.resourceId);
                        if (this.activity.multiAnswerMap.containsKey(this.questionId)) {
                            this.activity.multiAnswerMap.get(this.questionId).remove(this.optionId);
                        }
                    } else {
                        checkBox.setTextColor(this.activity.checkedTextColor.data);
                        checkBox.setBackgroundResource(this.activity.checkedOptionBg.resourceId);
                        // Adding skips an id already present and creates the list on the first
                        // pick; e.g. with list [A], tapping an unchecked B gives [A, B].
                        if (this.activity.multiAnswerMap.containsKey(this.questionId)) {
                            if (!this.activity.multiAnswerMap.get(this.questionId).contains(this.optionId)) {
                                this.activity.multiAnswerMap.get(this.questionId).add(this.optionId);
                            }
                        } else {
                            List<String> arrayList = new ArrayList<>();
                            arrayList.add(this.optionId);
                            this.activity.multiAnswerMap.put(this.questionId, arrayList);
                        }
                    }
                    checkBox.setChecked(!isChecked);
                    this.activity.onMultiAnswerChanged(this.questionId);
                    return true;
                }
                // Reached only when the question is locked; returning false hands the release to
                // the view's own touch handling.
                return handled;
            default:
                return true;
        }
    }
}
