/*
 * Picks a single-choice option as soon as the finger goes down, doing the same work as
 * CheckBoxClickListener3 but from a touch instead of a click.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

class CheckBoxTouchListener2 implements View.OnTouchListener {
    private final View view; // 使用final修饰，初始化时设置值
    private final CheckBox checkBox; // 同上
    private final String questionId; // 问题ID
    private final String optionValue; // 选项值
    final NQ04_NewExActivity activity;

    CheckBoxTouchListener2(NQ04_NewExActivity activity, View view, CheckBox checkBox, String questionId, String optionValue) {
        this.activity = activity;
        this.view = view;
        this.checkBox = checkBox;
        this.questionId = questionId;
        this.optionValue = optionValue;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN. Because the method returns true for every
            // action, the CheckBox never sees the touch, so its own click handling cannot toggle
            // it a second time.
            case 0:
                this.activity.selectSingleOption(this.view, this.checkBox, this.questionId, this.optionValue);
                this.checkBox.setChecked(!this.checkBox.isChecked());
        }
        return true;
    }
}
