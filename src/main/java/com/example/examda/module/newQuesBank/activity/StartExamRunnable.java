/*
 * Self-rescheduling one-second tick on the activity's main handler. Each tick shows the elapsed
 * time and adds 1000 ms to it. It stops posting itself once the exam is finished or the root
 * layout is null.
 */
package com.example.examda.module.newQuesBank.activity;

/**
 * 已用时间 of a battle (乱斗), which has no countdown: shows the time spent and counts it on every
 * second until the exam is over (isFinished); elapsedMillis goes to the result as battleTime.
 */
class StartExamRunnable implements Runnable {
    final NQ09_NewExamActivity activity;

    StartExamRunnable(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Removing any pending copy first keeps at most one tick queued, so starting it twice does
        // not count each second twice.
        activity.mainHandler.removeCallbacks(this);
        if (!activity.isFinished && activity.rootLayout2 != null) {
            activity.showElapsedTime(activity.rootLayout2);
            activity.elapsedMillis += 1000;
            activity.mainHandler.postDelayed(this, 1000L);
        }
    }
}
