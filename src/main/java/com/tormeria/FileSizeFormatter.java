/*
 * Formats a byte count as a short size string, dividing by 1024 until the value is below 1024 or
 * the unit reaches TB.
 */
package com.tormeria;

import java.util.Locale;

/**
 * Formats a byte count for display, e.g. 1536 gives "1.50KB".
 */
public final class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    public static String format(long bytes) {
        // Negative counts also take this path, e.g. -5 gives "-5B".
        if (bytes < 1024) {
            return bytes + UNITS[0];
        }
        double size = bytes;
        int unit = 0;
        // The unit bound stops at TB: 2^50 bytes gives "1024.00TB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }
}
