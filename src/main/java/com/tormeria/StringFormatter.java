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
}
