/*
 * ReminderToggleListener attaches this to its prompt when no reminder toggle is shown. It only
 * leaves editing mode and restores the button label; toggle visibility and checked states stay as
 * they are.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.R;

/**
 * 退出提醒编辑状态
 */
class ReminderResetListener implements View.OnClickListener {
    final ReminderToggleListener toggleListener;

    ReminderResetListener(ReminderToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View v) {
        toggleListener.calendar.remindEditing = false;
        toggleListener.calendar.remindButton.setText(toggleListener.calendar.getResources().getString(R.string.exam_remind));
    }
}
