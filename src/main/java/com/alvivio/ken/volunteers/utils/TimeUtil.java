package com.alvivio.ken.volunteers.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtil {

    /** Parses the server's "yyyy-MM-dd" date; a time after it is ignored. */
    public static Date String2Date(String time) {
        return String2Date(time, "yyyy-MM-dd");
    }

    /** Returns null when the text does not fit the pattern. */
    public static Date String2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whole days from start to end: negative when start is after end. */
    public static int daysBetween(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / (1000L * 60 * 60 * 24));
    }

    public static String getFormatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** The current time in milliseconds. */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }
}
