package com.tormeria;

/**
 * The kind of SMS code the login screen asks for.
 */
public final class SmsVerifyDefaults {
    /** A code to log in or register with. */
    public static final int TYPE = 1;
}
