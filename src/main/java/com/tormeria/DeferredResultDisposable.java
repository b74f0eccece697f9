/*
 * The states are single bits. A plain observer goes from 0 to TERMINATED on the first complete or
 * error. A fused observer goes from FUSED_EMPTY to FUSED_READY when the value arrives, then to
 * FUSED_CONSUMED once poll takes it. Any later complete is dropped, and any later error goes to
 * RxJavaPlugins.
 */
package com.tormeria;

/**
 * Holds the one result of a deferred computation for an observer: complete(value) emits it and
 * completes, error(e) fails, dispose() drops it. A fused consumer takes the value through poll.
 * The atomic int holds the state.
 *
 * @param <T> the value type
 */
public class DeferredResultDisposable<T> extends IntQueueDisposable<T> {

    private static final long serialVersionUID = 1L;

    static final int TERMINATED = 2;
    static final int DISPOSED = 4;
    static final int FUSED_EMPTY = 8;
    static final int FUSED_READY = 16;
    static final int FUSED_CONSUMED = 32;

    public final Observer2<? super T> downstream;

    public T value;

    public DeferredResultDisposable(Observer2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only asynchronous fusion is accepted; for any other mode the state stays 0 and the value
        // is pushed through onNext.
        if ((mode & QueueFuseable.ASYNC) != 0) {
            lazySet(FUSED_EMPTY);
            return QueueFuseable.ASYNC;
        }
        return QueueFuseable.NONE;
    }

    public final void complete(T value) {
        int state = get();
        if ((state & (FUSED_READY | FUSED_CONSUMED | TERMINATED | DISPOSED)) != 0) {
            return;
        }
        Observer2<? super T> a = downstream;
        // In fused mode the value is parked and onNext(null) only tells the consumer to poll.
        if (state == FUSED_EMPTY) {
            this.value = value;
            lazySet(FUSED_READY);
            a.onNext(null);
        } else {
            lazySet(TERMINATED);
            a.onNext(value);
        }
        // If the downstream disposed the holder inside onNext, onComplete is skipped.
        if (get() != DISPOSED) {
            a.onComplete();
        }
    }

    public final void error(Throwable t) {
        int state = get();
        if ((state & (FUSED_READY | FUSED_CONSUMED | TERMINATED | DISPOSED)) != 0) {
            RxJavaPlugins.onError(t);
            return;
        }
        // TERMINATED is set before signalling, so a complete or error that re-enters from onError
        // is rejected.
        lazySet(TERMINATED);
        downstream.onError(t);
    }

    @Override
    public final T poll() {
        if (get() == FUSED_READY) {
            T v = value;
            value = null;
            lazySet(FUSED_CONSUMED);
            return v;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != FUSED_READY;
    }

    @Override
    public final void clear() {
        lazySet(FUSED_CONSUMED);
        value = null;
    }

    @Override
    public void dispose() {
        set(DISPOSED);
        value = null;
    }

    @Override
    public final boolean isDisposed() {
        return get() == DISPOSED;
    }
}
