/*
 * Counts whole seconds with a handler. startTimer schedules the first tick after a delay, and each
 * tick adds one and reschedules itself while state is 0. setState(1) or reset cancels the pending
 * tick; reset also zeroes the count, while setState(1) keeps it. Example: after startTimer(3000),
 * about 5.5 s later the count is 3, from the ticks at 3 s, 4 s and 5 s.
 */
package com.example.examda.module.review.newActivity;

import android.os.Handler;

/**
 * 学习计时: counts the seconds the course page is studied, starting after a delay; state 1 stops it.
 */
class RecordTimer {

    /**
     * Handler() binds to the Looper of the creating thread, so the timer must be created on a
     * thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    private long seconds;
    private int state;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Any state other than 0 ends the tick chain here, without counting or rescheduling.
            if (state == 0) {
                seconds++;
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /** Counts on from delay ms on. */
    void startTimer(long delay) {
        // Removing the pending tick first stops a second startTimer call from running two tick
        // chains that would count at double speed.
        handler.removeCallbacks(tick);
        state = 0;
        handler.postDelayed(tick, delay);
    }

    void reset() {
        handler.removeCallbacks(tick);
        seconds = 0;
    }

    /** 1 stops the count. */
    void setState(int state) {
        this.state = state;
        if (state == 1) {
            handler.removeCallbacks(tick);
        }
    }

    long getCurrentTime() {
        return seconds;
    }
}
