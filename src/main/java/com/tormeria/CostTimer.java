package com.tormeria;

import android.os.SystemClock;

/**
 * Measures how long a start-up step took, for the log: start() marks the beginning, cost() gives
 * the milliseconds since.
 */
public class CostTimer {
    public static CostTimer instance;

    public long startTime;

    public static CostTimer getInstance() {
        if (instance == null) {
            instance = new CostTimer();
        }
        return instance;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public long cost() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
