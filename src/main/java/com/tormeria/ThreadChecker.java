package com.tormeria;

import android.os.Looper;

/**
 * Thread checks made before a blocking wait.
 */
public final class ThreadChecker {

    private ThreadChecker() {
    }

    public static void verifyNonBlocking() {
        BlockingHelper.verifyNonBlocking();
    }

    public static void check() {
        BlockingHelper.verifyNonBlocking();
    }

    /** Fails on the main thread, whose looper must never wait. */
    public static void checkNotMainThread() {
        BlockingHelper.verifyNonBlocking();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Attempt to block on the main thread");
        }
    }
}
