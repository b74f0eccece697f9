/*
 * Returns fixed library name, version and platform strings, plus a timestamp.
 */
package com.tormeria;

public class BeautyLibBuildInfo {

    public static String getLibraryName() {
        return "beauty_lib";
    }

    public static String getVersion() {
        return "4.1.0";
    }

    public static String getPlatform() {
        return "Android";
    }

    /**
     * Read from the system clock on each call, so it changes from call to call.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
