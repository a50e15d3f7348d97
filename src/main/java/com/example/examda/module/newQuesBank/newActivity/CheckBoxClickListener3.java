/*
 * Handles clicks on a single-choice option CheckBox: it passes the stored view, box, question id
 * and option value to the activity's selectSingleOption, then flips the box's checked state.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener3 implements View.OnClickListener {
    private final View view; // 使用final修饰，初始化时设置值
    private final CheckBox checkBox; // 同上
    private final String questionId; // 问题ID
    private final String optionValue; // 选项值
    final NQ04_NewExActivity activity;

    CheckBoxClickListener3(NQ04_NewExActivity activity, View view, CheckBox checkBox, String questionId, String optionValue) {
        this.activity = activity;
        this.view = view;
        this.checkBox = checkBox;
        this.questionId = questionId;
        this.optionValue = optionValue;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The view from the constructor is passed, not the clicked one. selectSingleOption runs
        // before the toggle, so it sees the box's state from before this click.
        this.activity.selectSingleOption(this.view, this.checkBox, this.questionId, this.optionValue);
        this.checkBox.setChecked(!this.checkBox.isChecked());
    }
}
