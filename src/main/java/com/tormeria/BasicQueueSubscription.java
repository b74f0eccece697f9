package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of fused subscriptions that need an atomic long (usually the requested amount). Only the
 * source side fills the queue, so the offer methods are not for callers.
 */
public abstract class BasicQueueSubscription<T> extends AtomicLong implements QueueSubscription2<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
