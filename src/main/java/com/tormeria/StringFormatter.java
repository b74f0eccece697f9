package com.tormeria;

import java.util.Locale;

/**
 * Formats text from a pattern and arguments in one fixed locale, so numbers come out the same on
 * every device.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String pattern, Object... args) {
        return String.format(Locale.ENGLISH, pattern, args);
    }

    /** A score or intimacy value with at most one decimal: 12.0 gives "12", 3.45 gives "3.5". */
    public static String formatValue(double value) {
        return NumberFormatter.format(value, 1);
    }

    /** The gap between two ranking scores as a whole number. */
    public static String formatDelta(long delta) {
        return format("%d", delta);
    }
}
