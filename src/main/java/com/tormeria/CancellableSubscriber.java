/*
 * Sits between an upstream publisher and a downstream subscriber and forwards items unchanged. It
 * also owns one extra disposable resource, kept in its own atomic reference, which is released on
 * completion, on error or on disposal. Downstream cancellation routes through dispose, so
 * cancelling also cancels the upstream and releases that resource.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableSubscriber<T>
        extends AtomicReference<Disposable2>
        implements FlowableSubscriber<T>, Disposable2, Subscription {

    public static final long serialVersionUID = -8612022020200669122L;

    public final Subscriber<? super T> downstream;

    public final AtomicReference<Subscription> upstream;

    public CancellableSubscriber(Subscriber<? super T> downstream) {
        this.upstream = new AtomicReference<Subscription>();
        this.downstream = downstream;
    }

    /**
     * The resource lives in this object's own reference slot, which is separate from upstream.
     */
    public void setResource(Disposable2 resource) {
        DisposableHelper.replace(this, resource);
    }

    /**
     * Reports disposed only from the upstream's state; the extra resource is not consulted.
     */
    @Override
    public boolean isDisposed() {
        return upstream.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void cancel() {
        dispose();
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(upstream);
        DisposableHelper.dispose(this);
    }

    /**
     * Downstream receives this object, not the raw upstream, so its requests and cancels pass
     * through request and cancel here.
     */
    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            downstream.onSubscribe(this);
        }
    }

    /**
     * The resource is released before downstream is told, but upstream is not cancelled on a
     * terminal event.
     */
    @Override
    public void onComplete() {
        DisposableHelper.dispose(this);
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        DisposableHelper.dispose(this);
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    /**
     * Relies on onSubscribe having already stored the upstream, and forwards only amounts that
     * SubscriptionHelper.validate accepts.
     */
    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            upstream.get().request(n);
        }
    }
}
