package com.tormeria;

import androidx.annotation.Nullable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number text for prices and rewards, and the empty-text test used with paths.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * At most the given number of decimals, half-up, with trailing zeros dropped. 6.0 with 2 gives
     * "6", 0.125 with 2 gives "0.13", 2.55 with 0 gives "3".
     */
    public static String format(double value, int decimals) {
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('#');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * True for null or a zero-length text.
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}
