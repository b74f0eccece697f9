package com.tormeria;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the yyyy-MM-dd dates of the date pickers and writes the times and durations shown in
 * lists.
 */
public final class DateParser {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "HH:mm";
    public static final String MONTH_DAY_TIME_PATTERN = "MM-dd HH:mm";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private DateParser() {
    }

    /**
     * A calendar at the start of the yyyy-MM-dd day in the text. Text that is not such a date
     * gives the current time.
     */
    public static Calendar parse(@Nullable String text) {
        Calendar calendar = Calendar.getInstance();
        if (text != null) {
            try {
                Date date = new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text.trim());
                if (date != null) {
                    calendar.setTime(date);
                }
            } catch (ParseException ignored) {
                // keeps the current time
            }
        }
        return calendar;
    }

    public static Calendar toCalendar(@Nullable String text) {
        return parse(text);
    }

    /**
     * Seconds as m:ss, or h:mm:ss from one hour on. 125 gives "02:05", 3725 gives "01:02:05".
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * A list time: HH:mm today, MM-dd HH:mm earlier this year, yyyy-MM-dd HH:mm before that.
     */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        if (DateUtils.isSameDay(millis, now.getTimeInMillis())) {
            pattern = TIME_PATTERN;
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = MONTH_DAY_TIME_PATTERN;
        } else {
            pattern = DATE_TIME_PATTERN;
        }
        return DateUtils.format(millis, pattern);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    /**
     * The full date and time, yyyy-MM-dd HH:mm.
     */
    public static String formatDateTime(long millis) {
        return DateUtils.format(millis, DATE_TIME_PATTERN);
    }
}
