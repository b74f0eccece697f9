package com.tormeria;

/**
 * Base of the fuseable Flowable2 operators with a conditional downstream: keeps upstream, its queue view
 * and the fusion mode taken from it, and forwards cancel/request/queue calls upstream.
 */
public abstract class FuseableConditionalSubscriberBase<T, R> implements ConditionalSubscriber3<T>, FusedSubscription<R> {

    public final ConditionalSubscriber3<? super R> downstream;

    public Subscription upstream;

    /** upstream as a queue, when it supports fusion; else null. */
    public QueueSubscription<T> queue;

    public boolean done;

    /** The fusion mode agreed with upstream (0 when none). */
    public int sourceMode;

    public FuseableConditionalSubscriberBase(ConditionalSubscriber3<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper2.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.queue = (QueueSubscription<T>) s;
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

    /** Ends the stream with a mapper or predicate failure: cancels upstream, then signals t. */
    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.cancel();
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
     * Passes a fusion request upstream unless it crosses a thread boundary the operator's work must
     * not cross; keeps the agreed mode in sourceMode.
     */
    public final int transitiveBoundaryFusion(int mode) {
        QueueSubscription<T> qs = this.queue;
        if (qs != null) {
            if ((mode & QueueFuseable.BOUNDARY) == 0) {
                int m = qs.requestFusion(mode);
                if (m != QueueFuseable.NONE) {
                    sourceMode = m;
                }
                return m;
            }
        }
        return QueueFuseable.NONE;
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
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
