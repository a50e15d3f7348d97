/*
 * Forwards each timer tick to countdownHandler, touching no view itself.
 */
package com.example.examda.module.newQuesBank.activity;

import java.util.TimerTask;

/**
 * 倒计时: each tick (every second, see NQ09_NewExamActivity.startTimer) is handed to the screen's
 * countdownHandler, so the clock is updated on the main thread.
 */
class CountdownTask extends TimerTask {
    final NQ09_NewExamActivity activity;

    CountdownTask(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the Timer's own thread, so views are left to the handler.
        activity.countdownHandler.sendEmptyMessage(1);
    }
}
