package com.pridator.module.v2x.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as "yyyy-MM-dd HH:mm:ss" strings, as the module stores them in preferences.
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getNowString() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * Time elapsed since the given time, in units of unit ms: positive for a past time, e.g. 5
     * for a time 5 minutes ago with unit 60000.
     */
    public static long getTimeSpanByNow(String time, int unit) {
        return (System.currentTimeMillis() - toMillis(time)) / unit;
    }

    /**
     * time1 minus time2, in units of unit ms.
     */
    public static long getTimeSpan(String time1, String time2, int unit) {
        return (toMillis(time1) - toMillis(time2)) / unit;
    }

    /**
     * -1 when the text is not a time in the pattern.
     */
    private static long toMillis(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
