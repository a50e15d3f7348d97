/*
 * Timer task that posts message 1 to the activity's timer handler once per run. It then keeps its
 * timer thread asleep in one-second steps until timerRunning turns false.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import java.util.TimerTask;

class ExamTimerTask extends TimerTask {
    final NQ09_NewExamActivity activity;

    ExamTimerTask(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void run() {
        Message obtain = Message.obtain(this.activity.timerHandler);
        obtain.what = 1;
        obtain.sendToTarget();
        // Keep the task busy while the timer is running
        do {
            try {
                // Interrupts are swallowed, so only timerRunning ends the loop.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        } while (this.activity.timerRunning);
    }
}
