/*
 * ReminderToggleListener passes this listener to its save-success dialog. It leaves editing mode,
 * restores the remind button label, and hides all three toggles.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.R;

/**
 * 退出提醒编辑状态并重置各个开关
 */
class ReminderCancelListener implements View.OnClickListener {
    final ReminderToggleListener toggleListener;

    ReminderCancelListener(ReminderToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View v) {
        toggleListener.calendar.remindEditing = false;
        toggleListener.calendar.remindButton.setText(toggleListener.calendar.getResources().getString(R.string.exam_remind));
        toggleListener.calendar.reportToggle.setVisibility(View.INVISIBLE);
        toggleListener.calendar.numberToggle.setVisibility(View.INVISIBLE);
        toggleListener.calendar.scoreToggle.setVisibility(View.INVISIBLE);
        // 然后初始化开关值
        toggleListener.calendar.reportToggle.setChecked(false);
        toggleListener.calendar.numberToggle.setChecked(false);
        toggleListener.calendar.scoreToggle.setChecked(false);
    }
}
