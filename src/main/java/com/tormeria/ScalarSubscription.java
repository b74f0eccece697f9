/*
 * Delivers one held value to a subscriber, using the atomic int as its state. The first valid
 * request emits the value and then completes, unless the subscriber cancels during onNext.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Emits one held value and completes, on the first positive request; cancel before that drops it.
 */
public final class ScalarSubscription<T> extends AtomicInteger implements Subscription {

    public static final long serialVersionUID = -3830916580126663321L;

    public static final int NO_REQUEST = 0;

    public static final int REQUESTED = 1;

    public static final int CANCELLED = 2;

    public final T value;

    public final Subscriber<? super T> subscriber;

    public ScalarSubscription(Subscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        // Requests that fail validation do nothing here.
        if (!SubscriptionHelper.validate(n)) {
            return;
        }
        // The compareAndSet lets exactly one request emit, even when requests repeat or race. A
        // cancel that lands first sets CANCELLED, so the value is never sent.
        if (compareAndSet(NO_REQUEST, REQUESTED)) {
            Subscriber<? super T> s = subscriber;
            s.onNext(value);
            if (get() != CANCELLED) {
                s.onComplete();
            }
        }
    }

    @Override
    public void cancel() {
        // This overwrites any state, including REQUESTED, which is how a cancel inside onNext
        // suppresses onComplete.
        lazySet(CANCELLED);
    }

    public boolean isCancelled() {
        return get() == CANCELLED;
    }
}
