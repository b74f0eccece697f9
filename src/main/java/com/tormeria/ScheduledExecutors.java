/*
 * Builds a one-thread scheduled executor whose threads come from the given factory.
 */
package com.tormeria;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * Creates the single-thread executors of the schedulers.
 */
public final class ScheduledExecutors {

    private ScheduledExecutors() {
    }

    public static ScheduledExecutorService create(ThreadFactory factory) {
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1, factory);
        // Cancelled delayed tasks leave the executor's queue at once instead of waiting there
        // until their delay runs out.
        exec.setRemoveOnCancelPolicy(true);
        return exec;
    }
}
