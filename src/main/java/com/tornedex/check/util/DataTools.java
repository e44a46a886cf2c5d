package com.tornedex.check.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The time ranges the journals and curves ask the server for. Times are yyyyMMddHHmmss, months
 * yyyyMM; a range ends now or at the last second of its month.
 */
public class DataTools {
    private static final String TIME = "yyyyMMddHHmmss";
    private static final String MONTH = "yyyyMM";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    private static Calendar parse(String pattern, String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text));
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
        return calendar;
    }

    /** Now, less the given amount of a Calendar field. */
    private static String before(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, -amount);
        return format(TIME, calendar);
    }

    public static String getNowTime() {
        return format(TIME, Calendar.getInstance());
    }

    public static String getNowMonth() {
        return format(MONTH, Calendar.getInstance());
    }

    /** The month before yyyyMM. */
    public static String getLastMonth(String yearMonth) {
        Calendar calendar = parse(MONTH, yearMonth);
        calendar.add(Calendar.MONTH, -1);
        return format(MONTH, calendar);
    }

    /** The month after yyyyMM. */
    public static String getPreMonth(String yearMonth) {
        Calendar calendar = parse(MONTH, yearMonth);
        calendar.add(Calendar.MONTH, 1);
        return format(MONTH, calendar);
    }

    /** The first second of the month yyyyMM. */
    public static String getMinMonthDateTime(String yearMonth) {
        return format(TIME, parse(MONTH, yearMonth));
    }

    /** The last second of the month yyyyMM. */
    public static String getMaxMonthDateTime(String yearMonth) {
        Calendar calendar = parse(MONTH, yearMonth);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        return format(TIME, calendar);
    }

    public static String getLastDateTime() {
        return before(Calendar.DAY_OF_MONTH, 1);
    }

    public static String getLastWeekDateTime() {
        return before(Calendar.DAY_OF_MONTH, 7);
    }

    public static String getLastOneMonthDateTime() {
        return before(Calendar.MONTH, 1);
    }

    public static String getLastThreeMonthDateTime() {
        return before(Calendar.MONTH, 3);
    }

    public static String getLastSixMonthDateTime() {
        return before(Calendar.MONTH, 6);
    }

    /** The weekday of yyyyMMdd, e.g. 星期一. */
    public static String getWeekOfDate(String date) {
        return WEEK[parse("yyyyMMdd", date).get(Calendar.DAY_OF_WEEK) - 1];
    }
}
