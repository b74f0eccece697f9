package com.tormeria;

import java.util.regex.Pattern;

/**
 * Checks of user input.
 */
public final class ValidateUtils {
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{7}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private ValidateUtils() {
    }

    /**
     * A mainland resident identity card number: 15 digits, or 18 characters whose last one is the
     * ISO 7064 check code of the first 17.
     */
    public static boolean isIdCard(String number) {
        if (number == null) {
            return false;
        }
        if (ID_CARD_15.matcher(number).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(number).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(number.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
