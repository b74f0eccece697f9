package com.tormeria;

import java.util.Calendar;

/**
 * Time helpers: whole calendar days between two instants, and a timestamp in seconds.
 */
public class TimeUtils {

    /** Calendar days from start to end (both in milliseconds), counted from local midnights. */
    public static int daysBetween(long startMillis, long endMillis) {
        long start = startOfDay(startMillis);
        long end = startOfDay(endMillis);
        return (int) Math.round((end - start) / (24d * 60 * 60 * 1000));
    }

    /** A timestamp in seconds; values given in milliseconds are divided down. */
    public static long convert(long timestamp) {
        return timestamp > 9_999_999_999L ? timestamp / 1000 : timestamp;
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
