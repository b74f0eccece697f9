package com.tormeria;

/**
 * The app's log, by tag and level.
 */
public interface AppLogger {
    void v(String tag, String message);

    void i(String tag, String message);

    void info(String tag, String message);

    void w(String tag, String message);

    void error(String tag, String message);

    void error(String tag, String message, Throwable error);
}
