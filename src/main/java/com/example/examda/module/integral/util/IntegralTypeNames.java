/*
 * Shortens a record's time to its first 16 characters, dropping the seconds of the given format;
 * null or shorter strings come back unchanged.
 */
package com.example.examda.module.integral.util;

/**
 * 积分记录的时间: the record's time as the lists show it, to the minute.
 */
public class IntegralTypeNames {

    /** @param addDate "yyyy-MM-dd HH:mm:ss" */
    public static String format(String addDate) {
        return addDate != null && addDate.length() > 16 ? addDate.substring(0, 16) : addDate;
    }
}
