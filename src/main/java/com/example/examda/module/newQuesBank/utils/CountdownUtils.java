/*
 * Works out how many whole days are left until a date.
 */
package com.example.examda.module.newQuesBank.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时: the days left until a date.
 */
public class CountdownUtils {

    /**
     * @param time a date "yyyy-MM-dd..." (a time after the date is ignored)
     * @return the whole days from today to that day ("0" on the day itself), or "" when the date
     *         is missing, unreadable or past
     */
    public static String getCountdown(String time) {
        Date day;
        try {
            // parse reads from the start of the string and ignores trailing text, so "2030-05-01
            // 09:00" keeps only the date, at local midnight.
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        Calendar today = Calendar.getInstance();
        // Setting today to midnight makes both ends midnight, so only whole days are counted.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Rounding absorbs a daylight-saving hour. A 23-hour gap gives 0.96 days, which rounds to
        // 1; plain division would truncate it to 0.
        long days = Math.round((day.getTime() - today.getTimeInMillis()) / 86400000.0);
        return days < 0 ? "" : String.valueOf(days);
    }
}
