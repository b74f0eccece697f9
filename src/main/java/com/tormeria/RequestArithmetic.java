/*
 * Static helpers for request counters kept in an AtomicLong. Long.MAX_VALUE means unbounded and,
 * in the cancelable variants, Long.MIN_VALUE marks cancellation; both values are returned as they
 * are, without writing the counter.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;

public final class RequestArithmetic {

    public RequestArithmetic() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Adds n in a compare-and-set retry loop and returns the value from before the add; the sum
     * saturates at Long.MAX_VALUE.
     */
    public static long addCap(AtomicLong requested, long n) {
        for (; ; ) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = saturatedAdd(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    public static long addCapCancelable(AtomicLong requested, long n) {
        for (; ; ) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = saturatedAdd(r, n);

            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    public static long saturatedAdd(long a, long b) {
        long u = a + b;
        // An overflowing sum wraps to a negative value, which is clamped: Long.MAX_VALUE - 1 plus
        // 5 wraps negative and returns Long.MAX_VALUE.
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    public static long saturatedMultiply(long a, long b) {
        long u = a * b;
        // When both operands are non-negative and below 2^31, the product stays below 2^62 and
        // cannot overflow, so the division check is skipped. Otherwise, 2^32 times 2^32 wraps to
        // 0, 0 / 2^32 is not 2^32, and the method returns Long.MAX_VALUE.
        if (((a | b) >>> 31) != 0) {
            if (u / a != b) {
                return Long.MAX_VALUE;
            }
        }
        return u;
    }

    public static long produced(AtomicLong requested, long n) {
        for (; ; ) {
            long current = requested.get();

            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long update = current - n;
            // Producing more than was requested is reported to the error hook, and the counter is
            // clamped to 0: current 3 minus 5 gives -2, which is reported and stored as 0.
            if (update < 0) {
                RxJavaPlugins2.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
            if (requested.compareAndSet(current, update)) {
                return update;
            }
        }
    }

    public static long producedCancelable(AtomicLong requested, long n) {
        for (; ; ) {
            long current = requested.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long update = current - n;
            if (update < 0) {
                RxJavaPlugins2.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
            if (requested.compareAndSet(current, update)) {
                return update;
            }
        }
    }
}
