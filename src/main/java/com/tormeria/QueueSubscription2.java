package com.tormeria;

/**
 * A Subscription that is also the queue of its values, for operator fusion.
 */
public interface QueueSubscription2<T> extends QueueFuseable<T>, Subscription {
}
