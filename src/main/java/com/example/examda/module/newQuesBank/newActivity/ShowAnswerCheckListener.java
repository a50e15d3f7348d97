/*
 * On every change, saves the analysis checkbox state to appState, but only while the guard
 * checkbox given at construction is unchecked. It changes neither the activity's flags nor the
 * page.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * 显示答案复选框监听器类
 */
class ShowAnswerCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final CheckBox checkBox;
    final NQ04_NewExActivity activity;

    ShowAnswerCheckListener(NQ04_NewExActivity nQ04_NewExActivity, CheckBox checkBox2) {
        this.activity = nQ04_NewExActivity;
        this.checkBox = checkBox2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (!this.checkBox.isChecked()) {
            this.activity.appState.saveAnalysisChecked(this.activity.context, z);
        }
    }
}
