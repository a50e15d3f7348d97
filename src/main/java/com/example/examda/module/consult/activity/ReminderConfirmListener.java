/*
 * Ends reminder editing once the reminders are saved. It clears the editing flag, restores the
 * button's label and hides the three switches.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.R;

/**
 * 提醒已保存: leaves the reminder editing and hides the switches.
 */
class ReminderConfirmListener implements View.OnClickListener {
    final ReminderToggleListener toggleListener;

    ReminderConfirmListener(ReminderToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View v) {
        // All the state changed here belongs to the calendar screen that the toggle listener
        // holds.
        toggleListener.calendar.remindEditing = false;
        toggleListener.calendar.remindButton.setText(toggleListener.calendar.getResources().getString(R.string.exam_remind));
        // INVISIBLE hides the switches but keeps their space, so the layout does not move.
        toggleListener.calendar.reportToggle.setVisibility(View.INVISIBLE);
        toggleListener.calendar.numberToggle.setVisibility(View.INVISIBLE);
        toggleListener.calendar.scoreToggle.setVisibility(View.INVISIBLE);
    }
}
