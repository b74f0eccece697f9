package com.tormeria;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: formatting times (milliseconds) and dates with a pattern, and the calendar-day
 * test of the once-a-day checks.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** A null time gives an empty text. */
    public static String formatDate(@Nullable Long millis, String pattern) {
        return millis == null ? "" : format(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /** Whether both times fall on the same calendar day of the device's time zone. */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
