package com.example.examda.module.own.utils;

/**
 * 倒计时回调: told each second of a CountdownTimer.
 */
public interface CountdownListener {

    /**
     * @param secondsLeft the seconds still to count, 0 at the end
     */
    void onTick(int secondsLeft);
}
