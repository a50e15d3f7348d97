/*
 * Counts on the main thread with a Handler that reposts a single Runnable every second. start
 * resets the count and disables the button. Each tick decrements the count, reports it to the
 * optional listener, and then either shows the new number or ends through cancel, which restores
 * the text captured at construction.
 */
package com.example.examda.module.own.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

/**
 * 验证码倒计时: counts down once a second on a get-code button. While it counts, the button shows
 * the seconds left ("59S") and takes no clicks; at the end it has its own text again and takes
 * clicks.
 */
public class CountdownTimer {

    /** The countdown that is counting, if any. */
    private static CountdownTimer running;

    private final Handler handler;
    private final Button button;
    /** The button's own text. */
    private final CharSequence text;
    private CountdownListener listener;
    /** The count a start begins with. */
    private int seconds;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With seconds 60, start shows "60S". One second later this becomes 59 and the button
            // shows "59S". The tick that reaches 0 reports 0 and calls cancel, 60 seconds after
            // start.
            secondsLeft--;
            if (listener != null) {
                listener.onTick(secondsLeft);
            }
            if (secondsLeft > 0) {
                button.setText(secondsLeft + "S");
                handler.postDelayed(this, 1000);
            } else {
                cancel();
            }
        }
    };

    public CountdownTimer(Context context, Button button, int seconds) {
        this.handler = new Handler(context.getMainLooper());
        this.button = button;
        this.text = button.getText();
        this.seconds = seconds;
    }

    /**
     * @return the countdown that is counting, or null when none is
     */
    public static CountdownTimer getInstance() {
        return running;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Dropping any pending tick first means a second start restarts from seconds and does not
        // run two chains at double speed.
        handler.removeCallbacks(tick);
        secondsLeft = seconds;
        running = this;
        button.setEnabled(false);
        button.setText(secondsLeft + "S");
        handler.postDelayed(tick, 1000);
    }

    /**
     * Ends the count, whether or not it is over: the button has its own text again and takes
     * clicks.
     */
    public void cancel() {
        handler.removeCallbacks(tick);
        // Clears running only while it still points here, so cancelling an older timer does not
        // forget a newer one.
        if (running == this) {
            running = null;
        }
        button.setText(text);
        button.setEnabled(true);
    }
}
