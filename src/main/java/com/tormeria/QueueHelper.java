package com.tormeria;

/**
 * Queue set-up for prefetching consumers: the queue a prefetch amount calls for and the first
 * request that fills it.
 */
public final class QueueHelper {

    private QueueHelper() {
        throw new IllegalStateException("No instances!");
    }

    /** A queue for prefetch items; a negative prefetch means unbounded. */
    public static <T> SimpleQueue<T> createQueue(int prefetch) {
        return new SpscLinkedArrayQueue<T>(prefetch < 0 ? -prefetch : prefetch);
    }

    /** Requests prefetch items, or all of them when prefetch is negative. */
    public static void requestPrefetch(Subscription s, int prefetch) {
        s.request(prefetch < 0 ? Long.MAX_VALUE : prefetch);
    }
}
