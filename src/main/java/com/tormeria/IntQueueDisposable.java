package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of fusable disposables that keep their state in an int. Values are only taken out with
 * poll; offering is not supported.
 */
public abstract class IntQueueDisposable<T> extends AtomicInteger implements QueueDisposable<T> {

    private static final long serialVersionUID = 1L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
