/*
 * Formatting and parsing create a new SimpleDateFormat with the China locale on each call, so no
 * formatter is shared between threads. The label methods count calendar days from today in the
 * default time zone through daysFromToday. They then choose a word or a numeric string based on
 * that day difference.
 */
package com.raltelin.copyright.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and day-relative labels.
 */
public class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Same as dateToString with the arguments swapped.
     */
    public static String DateToStringDay(String pattern, Date date) {
        return dateToString(date, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    public static String longToString(long time, String pattern) throws ParseException {
        return dateToString(new Date(time), pattern);
    }

    public static String longToMinutes(long time) {
        return dateToString(new Date(time), "yyyy-MM-dd HH:mm");
    }

    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            // Wraps the parse failure in an unchecked exception that names both the text and the
            // pattern.
            throw new IllegalArgumentException("\"" + text + "\" does not match " + pattern, e);
        }
    }

    /**
     * Only today and yesterday get a word label; any other day, including future ones, gets the
     * full date and time.
     */
    public static String translateDate(long time) {
        long days = daysFromToday(time);
        if (days == 0) {
            return "今天 " + dateToString(new Date(time), "HH:mm");
        }
        if (days == -1) {
            return "昨天 " + dateToString(new Date(time), "HH:mm");
        }
        return dateToString(new Date(time), "yyyy-MM-dd HH:mm");
    }

    public static String translateMyDate(long time) {
        long days = daysFromToday(time);
        if (days == 0) {
            return "今天";
        }
        if (days == 1) {
            return "明天";
        }
        // Any past day reads as overdue, and two or more days ahead gets the plain date.
        if (days < 0) {
            return "已逾期";
        }
        return dateToString(new Date(time), "yyyy-MM-dd");
    }

    /**
     * Returns null for zero or negative times, and "-1" for any past day. A future day gives the
     * day count as text, so three days ahead gives "3".
     */
    public static String longToStringFuture(long time) {
        if (time <= 0) {
            return null;
        }
        long days = daysFromToday(time);
        if (days == 0) {
            return "今天";
        }
        if (days < 0) {
            return "-1";
        }
        return String.valueOf(days);
    }

    private static long daysFromToday(long time) {
        long today = startOfDay(System.currentTimeMillis());
        long target = startOfDay(time);
        // Rounding instead of truncating absorbs the hour lost or gained on daylight-saving days.
        // A 23-hour gap divides to about 0.96 and still counts as one day.
        return Math.round((target - today) / (double) DAY_MILLIS);
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
