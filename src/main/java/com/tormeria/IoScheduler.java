package com.tormeria;

import java.util.concurrent.Executor;

/**
 * Scheduler factories some managers call: the I/O pool, the main thread, or a given executor.
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler io() {
        return SchedulerProvider.io();
    }

    public static Scheduler mainThread() {
        return SchedulerProvider.mainThread();
    }

    public static Scheduler get() {
        return SchedulerProvider.mainThread();
    }

    public static Scheduler fromExecutor(Executor executor) {
        return new ImmediateScheduler(executor, false);
    }
}
