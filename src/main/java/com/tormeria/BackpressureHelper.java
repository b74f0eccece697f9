package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Atomic arithmetic on requested amounts. Long.MAX_VALUE means unbounded and sticks; sums cap at
 * it instead of overflowing.
 */
public final class BackpressureHelper {

    private BackpressureHelper() {
    }

    public static long capAdd(long a, long b) {
        long u = a + b;
        if (u < 0L) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /** Adds n to requested, capped at Long.MAX_VALUE; returns the amount before the add. */
    public static long add(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = capAdd(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    public static long addCap(AtomicLong requested, long n) {
        return add(requested, n);
    }

    /**
     * Like add, but a requested value of Long.MIN_VALUE marks a cancelled state and stays.
     */
    public static long addCapCancellable(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = capAdd(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Takes n emitted items off requested, unless it is unbounded; returns the amount left.
     */
    public static long produced(AtomicLong requested, long n) {
        for (;;) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long update = current - n;
            if (update < 0L) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0L;
            }
            if (requested.compareAndSet(current, update)) {
                return update;
            }
        }
    }

    public static long subtractCap(AtomicLong requested, long n) {
        return produced(requested, n);
    }
}
