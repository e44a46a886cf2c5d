package com.tornedex.check.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between the server's compact time (yyyyMMddHHmmss) and the forms the screens show.
 * A text that does not parse comes back unchanged.
 */
public class DateUtils {
    private static final String COMPACT = "yyyyMMddHHmmss";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String convert(String text, String from, String to) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat parser = new SimpleDateFormat(from, Locale.getDefault());
        parser.setLenient(false);
        try {
            return format(to, parser.parse(text));
        } catch (ParseException e) {
            return text;
        }
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentDate() {
        return format(DATE_TIME, new Date());
    }

    /** Now as yyyy-MM-dd HH:mm. */
    public static String getCurrentDateHHmm() {
        return format(DATE_MINUTE, new Date());
    }

    /** The date as yyyyMMddHHmmss. */
    public static String getStringDateTimeHHmmss(Date date) {
        return format(COMPACT, date);
    }

    /** yyyy-MM-dd HH:mm to yyyyMMddHHmmss (seconds 00). */
    public static String hh_mmFormTransHHmmss(String time) {
        return convert(time, DATE_MINUTE, COMPACT);
    }

    /** yyyy-MM-dd HH:mm:ss to yyyyMMddHHmmss. */
    public static String hh_mm_ssFormTransHHmmss(String time) {
        return convert(time, DATE_TIME, COMPACT);
    }

    /** yyyyMMddHHmmss to yyyy-MM-dd HH:mm. */
    public static String hhmmssFormTransHH_mm(String time) {
        return convert(time, COMPACT, DATE_MINUTE);
    }

    /** yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss. */
    public static String hhmmssFormTransHH_mm_ss(String time) {
        return convert(time, COMPACT, DATE_TIME);
    }

    /** yyyyMMddHHmmss to MM-dd HH:mm. */
    public static String hhmmssFormTransMM_dd_hh_mm(String time) {
        return convert(time, COMPACT, "MM-dd HH:mm");
    }
}
