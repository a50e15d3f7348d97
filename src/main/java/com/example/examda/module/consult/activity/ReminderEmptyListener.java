/*
 * Ends reminder editing when nothing was picked. It clears the flag and resets the button's label,
 * and unlike the confirm listener it does not touch the switches.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.R;

/**
 * 没有选择提醒: leaves the reminder editing.
 */
class ReminderEmptyListener implements View.OnClickListener {
    final ReminderToggleListener toggleListener;

    ReminderEmptyListener(ReminderToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View v) {
        // The switches keep their visibility, which is the difference from
        // ReminderConfirmListener.
        toggleListener.calendar.remindEditing = false;
        toggleListener.calendar.remindButton.setText(toggleListener.calendar.getResources().getString(R.string.exam_remind));
    }
}
