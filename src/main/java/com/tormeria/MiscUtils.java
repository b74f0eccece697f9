/*
 * Utility holder whose static init method has an empty body.
 */
package com.tormeria;

public final class MiscUtils {
    public static void init() {
    }
}
