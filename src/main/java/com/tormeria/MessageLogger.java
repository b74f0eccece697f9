package com.tormeria;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the messages of Throttler's periodic refresh to the callbacks added through
 * Throttler.addLogCallback.
 */
public class MessageLogger {

    public static final List<Throttler.MessageCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void addCallback(Throttler.MessageCallback callback) {
        callbacks.add(callback);
    }

    public static void log(String message) {
        for (Throttler.MessageCallback callback : callbacks) {
            callback.onMessage(message);
        }
    }

    public static void logError(Throwable e) {
        log(Log.getStackTraceString(e));
    }
}
