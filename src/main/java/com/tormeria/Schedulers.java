/*
 * io and computation pass through to SchedulerProvider. single is a SingleScheduler created the
 * first time single() is called, through its holder class.
 */
package com.tormeria;

/**
 * Shared schedulers for background work.
 */
public final class Schedulers {

    static final class Holder {
        static final Scheduler SINGLE = new SingleScheduler();
    }

    private Schedulers() {
    }

    public static Scheduler io() {
        return SchedulerProvider.io();
    }

    public static Scheduler computation() {
        return SchedulerProvider.computation();
    }

    public static Scheduler single() {
        return Holder.SINGLE;
    }
}
