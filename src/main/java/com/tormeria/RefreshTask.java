package com.tormeria;

import android.content.Context;

/**
 * The refresh Throttler.checkAndRefresh runs at most every ten minutes: it reports the run, with
 * the package refreshed, to the log callbacks.
 */
public class RefreshTask {

    public static void run(Context context) {
        MessageLogger.log("refresh " + context.getPackageName());
    }
}
