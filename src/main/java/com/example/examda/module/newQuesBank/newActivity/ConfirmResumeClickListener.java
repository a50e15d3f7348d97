/*
 * Resume action for the submit-confirmation dialog: it flips the timer flag back, sets exam state
 * 2, then stops or restarts the countdown on the main handler.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ConfirmResumeClickListener implements View.OnClickListener {
    final SubmitConfirmClickListener listener;

    ConfirmResumeClickListener(SubmitConfirmClickListener submitConfirmClickListener) {
        this.listener = submitConfirmClickListener;
    }

    @Override
    public void onClick(View view) {
        // This toggle undoes the one made when the dialog opened, so the timer runs again only if
        // it was running before.
        this.listener.activity.timerRunning = !this.listener.activity.timerRunning;
        this.listener.activity.examState = 2;
        if (!this.listener.activity.timerRunning) {
            this.listener.activity.mainHandler.removeCallbacks(this.listener.activity.timerRunnable);
        } else {
            // The next tick is posted one second later, not at once.
            this.listener.activity.mainHandler.postDelayed(this.listener.activity.timerRunnable, 1000);
        }
        NQ09_NewExamActivity.updateTimerState(this.listener.activity, true);
    }
}
