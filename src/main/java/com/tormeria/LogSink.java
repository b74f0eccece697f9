package com.tormeria;

/**
 * Where the app's log lines go; knows whose session they belong to.
 */
public interface LogSink {
    void setUserId(String userId);
}
