/*
 * Two shared formats for reminder dates. PARSE_FORMAT reads the date part of the server's text,
 * and SHOW_FORMAT writes month and day for display.
 */
package com.example.examda.module.examinationRemind.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 提醒日期格式: the server's dates ("2027-05-16 09:00", or the date alone) are read with
 * PARSE_FORMAT, and shown in the reminder text with SHOW_FORMAT ("05月16日").
 */
public class RemindDateFormat {
    /**
     * DateFormat.parse(String) reads from the start of the text and ignores what follows the date,
     * so a trailing time is dropped.
     */
    public static final DateFormat PARSE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat SHOW_FORMAT = new SimpleDateFormat("MM月dd日", Locale.CHINA);
}
