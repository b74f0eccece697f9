package com.tormeria;

/**
 * Base of the fuseable Flowable operators with one downstream: keeps upstream, its queue view qs
 * and the fusion mode taken from it, and forwards cancel/request/queue calls upstream.
 */
public abstract class BasicFuseableSubscriber<T, R> implements FlowableSubscriber<T>, QueueSubscription2<R> {

    public final Subscriber<? super R> downstream;

    public Subscription upstream;

    /** upstream as a queue, when it supports fusion; else null. */
    public QueueSubscription2<T> qs;

    public boolean done;

    /** The fusion mode agreed with upstream (0 when none). */
    public int sourceMode;

    public BasicFuseableSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription2) {
                this.qs = (QueueSubscription2<T>) s;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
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
        QueueSubscription2<T> qs = this.qs;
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
        return qs.isEmpty();
    }

    @Override
    public void clear() {
        qs.clear();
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
