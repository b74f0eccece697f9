package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of fused subscriptions that need an atomic int (usually a work counter). Only the
 * source side fills the queue, so the offer methods are not for callers.
 */
public abstract class BasicQueueSubscription<T> extends AtomicInteger implements QueueSubscription2<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
