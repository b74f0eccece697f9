/*
 * Maps each AppLogger level to the matching android.util.Log call, with both i and info going to
 * Log.i, after prefixing the message with the current user id from LogSinkImpl. getInstance hands
 * out one lazily created, double-checked instance.
 */
package com.tormeria;

import android.util.Log;

/**
 * Writes {@link AppLogger} lines to logcat, each prefixed with the user set on {@link LogSinkImpl}.
 */
public final class AppLoggerImpl implements AppLogger {

    public static volatile AppLoggerImpl instance;

    public static AppLoggerImpl getInstance() {
        if (instance == null) {
            synchronized (AppLoggerImpl.class) {
                if (instance == null) {
                    instance = new AppLoggerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * The user id is read on every call, so a change shows up on the next line. For example, user
     * "42" and message "hi" give "[42] hi", and a null user leaves the message unchanged.
     */
    private static String line(String message) {
        String user = LogSinkImpl.getInstance().getUserId();
        return user == null ? message : "[" + user + "] " + message;
    }

    @Override
    public void v(String tag, String message) {
        Log.v(tag, line(message));
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, line(message));
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, line(message));
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, line(message));
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, line(message));
    }

    @Override
    public void error(String tag, String message, Throwable error) {
        Log.e(tag, line(message), error);
    }
}
