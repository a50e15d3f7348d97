/*
 * Turns a posting time string into a short Chinese relative label measured against the device's
 * current time.
 */
package com.example.examda.module.consult.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat") public class TimeFormatter {
    public static String formatRelativeTime(String time) {
        String timeText = "";
        try {
            // Slashes become dashes before parsing. Only ParseException is caught, which leaves
            // the result empty, so a null time still throws.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");

            Date postDate = sdf.parse(time.replace("/", "-"));// 发表日期
            Date nowDate = new Date();// 当前日期
            long nowLong = nowDate.getTime();
            long postLong = postDate.getTime();
            long subLong = nowLong - postLong;

            // A gap under one minute, including a negative gap from a future time, gives "刚刚".
            if (subLong < 1000 * 60) {
                timeText = "刚刚";
            } else if (subLong <= 1000 * 45 * 60) {// 45分钟以内
                timeText = (toMinutes(subLong) > 0 ? toMinutes(subLong) : 1)
                        + "分钟前";
            } else if (subLong <= 1000 * 60 * 60 * 24) {// 24小时内
                // Between 45 and 60 minutes the hour count truncates to 0, so 50 minutes shows
                // 1小时前 through the fallback.
                timeText = (toHours(subLong) > 0 ? toHours(subLong) : 1) + "小时前";
            } else if (subLong <= 1000 * 60 * 60 * 48) {// 48小时内
                timeText = "昨天";
            } else if (subLong <= 1000L * 60 * 60 * 24 * 30) {// 30天内
                timeText = (toDays(subLong) > 0 ? toDays(subLong) : 1) + "天前";
            } else {
                timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .format(postDate);
            }

        } catch (ParseException e1) {

        }
        return timeText;
    }

    private static long toSeconds(long mss) {
        return (mss / 1000);
    }

    private static long toMinutes(long mss) {
        return toSeconds(mss) / 60;
    }

    private static long toHours(long mss) {
        return toMinutes(mss) / 60;
    }

    private static long toDays(long mss) {
        return toHours(mss) / 24;
    }

}
