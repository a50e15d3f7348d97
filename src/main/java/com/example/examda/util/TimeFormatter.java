/*
 * Turns a count of seconds, given as text, into an hours:minutes:seconds string for countdown
 * labels.
 */
package com.example.examda.util;

/**
 * 倒计时格式: seconds as "HH:MM:SS" (hours may pass 99), for the countdowns of the course home, the
 * cart and the order.
 */
public class TimeFormatter {

    /**
     * @param seconds a whole number of seconds, as text
     * @return "HH:MM:SS", or "00:00:00" for text that is not a number or below zero
     */
    public static String format(String seconds) {
        long s;
        try {
            // Negative numbers are raised to 0 and surrounding spaces are allowed. Null throws
            // NullPointerException, since only NumberFormatException is caught.
            s = Math.max(0, Long.parseLong(seconds.trim()));
        } catch (NumberFormatException e) {
            s = 0;
        }
        // Example: 3725 gives 01:02:05. Hours do not wrap, so 360000 gives 100:00:00.
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
