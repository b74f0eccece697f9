package com.tormeria;

/**
 * Base of the fuseable bridges that never hold items: the queue is always empty, requests are
 * ignored, and fusion grants only the async mode. Subclasses override what they need.
 */
public abstract class EmptyQueueSubscriptionBase<T> implements QueueSubscription2<T>, QueueDisposable<T> {

    @Override
    public final int requestFusion(int mode) {
        return mode & QueueFuseable.ASYNC;
    }

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final T poll() {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
        // always empty
    }

    @Override
    public void request(long n) {
        // no items to request
    }

    @Override
    public void cancel() {
        // nothing to cancel by default
    }

    @Override
    public void dispose() {
        // nothing to dispose by default
    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
