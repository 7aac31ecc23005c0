package com.telmenix.bigfish.widget.base;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers. Arguments are epoch milliseconds unless a method says otherwise.
 */
public class DateYMUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm", e.g. 2023-05-01 08:30.
     */
    public static String getChatLine(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getYear(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * "MM-dd".
     */
    public static String getMonthDay(long millis) {
        return format("MM-dd", millis);
    }

    /**
     * Relative time for a post, from epoch <b>seconds</b>: 刚刚 (under a minute), N分钟前, N小时前
     * (same day), 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd.
     */
    public static String getChatNewTime(Long seconds) {
        long millis = seconds * 1000L;
        long now = System.currentTimeMillis();
        long diff = now - millis;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        today.set(Calendar.MONTH, Calendar.JANUARY);
        today.set(Calendar.DAY_OF_MONTH, 1);
        long startOfYear = today.getTimeInMillis();
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (millis >= startOfToday) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (millis >= startOfToday - 24 * 60 * 60 * 1000L) {
            return "昨天 " + format("HH:mm", millis);
        } else if (millis >= startOfYear) {
            return format("MM-dd HH:mm", millis);
        }
        return format("yyyy-MM-dd", millis);
    }

    /**
     * True when now is at least {@code space} milliseconds after last (used to throttle progress
     * updates).
     */
    public static boolean spaceOutSecond(long last, long now, long space) {
        return now - last >= space;
    }
}
