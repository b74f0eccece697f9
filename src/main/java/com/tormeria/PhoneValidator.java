package com.tormeria;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the login and account screens.
 */
public class PhoneValidator {
    /** Mainland mobile number: 11 digits starting with 1. */
    public static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** Password: 6 to 16 letters, digits or ASCII symbols, no spaces. */
    public static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,16}$");
    /** Invite code: letters and digits. */
    public static final Pattern CODE = Pattern.compile("^[A-Za-z0-9]+$");

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code) && CODE.matcher(code).matches();
    }
}
