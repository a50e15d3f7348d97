/*
 * Ends reminder editing after a failed save. Like the empty case, it clears the flag and restores
 * the button's label, and the switches keep their visibility.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.R;

/**
 * 提醒保存失败: leaves the reminder editing.
 */
class ReminderSaveFailedListener implements View.OnClickListener {
    final ReminderToggleListener toggleListener;

    ReminderSaveFailedListener(ReminderToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View v) {
        // Only the editing state changes. Nothing is saved or retried here.
        toggleListener.calendar.remindEditing = false;
        toggleListener.calendar.remindButton.setText(toggleListener.calendar.getResources().getString(R.string.exam_remind));
    }
}
