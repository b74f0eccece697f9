package com.tormeria;

/**
 * A Subscription that is also the queue of its values, for operator fusion.
 */
public interface FusedSubscription<T> extends FusedQueue<T>, QueueSubscription2<T> {
}
