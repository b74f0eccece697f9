/*
 * Base subscriber that stores the upstream subscription and requests Long.MAX_VALUE items as soon
 * as a valid one arrives; request does nothing before then, and cancel puts the cancelled marker
 * in place before cancelling the previous subscription.
 */
package com.tormeria;

public abstract class AbstractSubscriber<T> implements FlowableSubscriber2<T> {

    public Subscription subscription;
    public final void cancel() {
        Subscription current = subscription;
        subscription = SubscriptionHelper2.CANCELLED;
        current.cancel();
    }

    /**
     * Request Long.MAX_VALUE
     */
    public void requestUnbounded() {
        request(Long.MAX_VALUE);
    }

    public final void request(long n) {
        Subscription current = subscription;
        if (current != null) {
            current.request(n);
        }
    }

    @Override
    public final void onSubscribe(Subscription sub) {
        // If SubscriptionValidator rejects the subscription, it is not stored and nothing is
        // requested from it.
        if (SubscriptionValidator.validate(subscription, sub, getClass())) {
            subscription = sub;
            requestUnbounded();
        }
    }
}
