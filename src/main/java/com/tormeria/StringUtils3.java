/*
 * Lower-cases text with the English locale and maps null to an empty string. normalize also trims,
 * unless the value is flagged as an email address.
 */
package com.tormeria;

import java.util.Locale;

public final class StringUtils3 {

    public static String toLowerCase(String s) {
        return s != null ? s.toLowerCase(Locale.ENGLISH) : "";
    }

    public static String toLowerCaseTrimmed(String s) {
        return toLowerCase(s).trim();
    }

    /**
     * With emailAddress true, surrounding spaces are kept; with false, " Ab " becomes "ab".
     */
    public static String normalize(String value, boolean emailAddress) {
        return emailAddress ? toLowerCase(value) : toLowerCaseTrimmed(value);
    }
}
