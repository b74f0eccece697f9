package com.tormeria;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Subscriber that is also a CompletableFuture: subclasses complete it from the signals they get.
 * Completing or cancelling the future cancels the upstream.
 */
public abstract class StageSubscriber<T> extends CompletableFuture<T> implements FlowableSubscriber<T> {

    public final AtomicReference<Subscription> upstream = new AtomicReference<>();

    /** The value seen so far, for subclasses. */
    public T value;

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            onSubscribed(s);
        }
    }

    /** Called once the upstream is stored; usually requests from it. */
    public abstract void onSubscribed(Subscription s);

    @Override
    public final void onError(Throwable t) {
        clear();
        if (!completeExceptionally(t)) {
            RxJavaPlugins.onError(t);
        }
    }

    public final void cancelUpstream() {
        SubscriptionHelper.cancel(upstream);
    }

    public final void clear() {
        value = null;
        upstream.lazySet(SubscriptionHelper.CANCELLED);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelUpstream();
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean complete(T value) {
        cancelUpstream();
        return super.complete(value);
    }

    @Override
    public final boolean completeExceptionally(Throwable ex) {
        cancelUpstream();
        return super.completeExceptionally(ex);
    }
}
