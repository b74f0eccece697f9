/*
 * Keeps one process-wide user id for log lines behind a lazily built singleton; setUserId replaces
 * the value and getUserId reads it back, so it is null until the first set.
 */
package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Keeps the user the log lines of {@link AppLoggerImpl} are written for.
 */
public final class LogSinkImpl implements LogSink {

    public static volatile LogSinkImpl instance;

    @Nullable
    public volatile String userId;

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see the fully
     * built instance.
     */
    public static LogSinkImpl getInstance() {
        if (instance == null) {
            synchronized (LogSinkImpl.class) {
                if (instance == null) {
                    instance = new LogSinkImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }
}
