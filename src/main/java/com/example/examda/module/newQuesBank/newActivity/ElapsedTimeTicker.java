/*
 * Runnable that adds 1000 ms to elapsedMillis, redraws the timer view and reposts itself on
 * timerHandler every second while the timer is not paused.
 */
package com.example.examda.module.newQuesBank.newActivity;

class ElapsedTimeTicker implements Runnable {
    final NQ09_NewExamActivity activity;

    ElapsedTimeTicker(NQ09_NewExamActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // Once paused, the chain stops, and the ticker has to be posted again to resume counting.
        if (!activity.timerPaused) {
            activity.elapsedMillis += 1000;
            activity.updateTimerText(activity.timerView);
            activity.timerHandler.postDelayed(this, 1000);
        }
    }
}
