/*
 * Encodes each subscriber signal and offers it to a shared queue, so that whoever drains the queue
 * sees the subscription, values, errors and completion in the order they arrived. The class itself
 * is the Subscription that is queued, and it keeps the upstream subscription in its own atomic
 * reference. Calling cancel adds a sentinel object to the queue.
 */
package com.tormeria;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Subscriber which enqueues notifications into the provided Queue.
 *
 * @param <T> the value type
 */
public final class QueueSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber2<T>,
        Subscription {

    public static final long serialVersionUID = -4875965440900746268L;

    /**
     * Offered only when cancel actually moves the reference into the cancelled state.
     */
    public static final Object CANCELLED_SENTINEL = new Object();

    public final Queue<Object> queue;

    public QueueSubscriber(Queue<Object> queue) {
        this.queue = queue;
    }

    public boolean isCancelled() {
        return get() == SubscriptionHelper2.CANCELLED;
    }

    @Override
    public void cancel() {
        if (SubscriptionHelper2.cancel(this)) {
            queue.offer(CANCELLED_SENTINEL);
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The subscription notice is queued only if setOnce succeeds.
        if (SubscriptionHelper2.setOnce(this, s)) {
            queue.offer(NotificationCodec.subscription(this));
        }
    }

    @Override
    public void onNext(T t) {
        queue.offer(NotificationCodec.next(t));
    }

    @Override
    public void onError(Throwable t) {
        queue.offer(NotificationCodec.error(t));
    }

    @Override
    public void onComplete() {
        queue.offer(NotificationCodec.complete());
    }

    @Override
    public void request(long n) {
        get().request(n);
    }
}
