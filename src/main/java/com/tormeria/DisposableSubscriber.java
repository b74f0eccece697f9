package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscriber that requests everything when subscribed and is its own Disposable: dispose()
 * cancels the subscription.
 *
 * @param <T> the value type
 */
public abstract class DisposableSubscriber<T> implements FlowableSubscriber<T>, Disposable2 {

    public final AtomicReference<Subscription> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == SubscriptionHelper.CANCELLED;
    }
}
