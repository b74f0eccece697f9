package com.tormeria;

/**
 * The main-thread scheduler, under the short name some screens use (see SchedulerProvider).
 */
public final class z7 {

    public static Scheduler c() {
        return SchedulerProvider.mainThread();
    }
}
