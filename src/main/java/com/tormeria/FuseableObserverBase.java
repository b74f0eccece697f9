package com.tormeria;

/**
 * Base of an operator observer that can fuse with both sides: it keeps the upstream, the upstream
 * queue when the upstream offers one, and the fusion mode agreed with it.
 *
 * @param <T> the upstream value type
 * @param <R> the downstream value type
 */
public abstract class FuseableObserverBase<T, R> implements FlowableEmitter<T>, QueueDisposable<R>, Disposable3 {

    public final FlowableEmitter<? super R> downstream;

    public Disposable3 upstream;

    /** The upstream as a queue, or null when it does not offer one. */
    public FusedQueue<T> queue;

    public boolean done;

    public int sourceMode;

    public FuseableObserverBase(FlowableEmitter<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Disposable3 d) {
        if (DisposableHelper2.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof FusedQueue) {
                this.queue = (FusedQueue<T>) d;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins2.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    /** Ends the stream with a mapper or predicate failure: disposes upstream, then signals t. */
    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Passes a fusion request upstream unless it crosses a thread boundary; keeps the agreed mode
     * in sourceMode.
     */
    public final int transitiveBoundaryFusion(int mode) {
        FusedQueue<T> qd = this.queue;
        if (qd != null) {
            if ((mode & QueueFuseable.BOUNDARY) == 0) {
                int m = qd.requestFusion(mode);
                if (m != QueueFuseable.NONE) {
                    sourceMode = m;
                }
                return m;
            }
        }
        return QueueFuseable.NONE;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public final boolean offer(R e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R v1, R v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
