/*
 * Wraps a Subscriber. The first caller to find emitting false takes the turn and signals
 * downstream outside the lock, then drains what other threads queued meanwhile, one entry at a
 * time. done, set under the lock, turns away everything after the first terminal signal. request
 * and cancel are not serialized; they go straight upstream.
 */
package com.tormeria;

import java.util.ArrayDeque;

/**
 * Passes signals that may come from several threads to the downstream one at a time: a signal
 * arriving while another is being delivered is queued and delivered by that thread afterwards. An
 * error goes ahead of queued items; completion follows them.
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {

    /**
     * A sentinel compared by identity, so that completion can share the deque with items.
     */
    static final Object COMPLETE = new Object();

    /**
     * Wraps a queued error so drain can tell it apart from an item by its type.
     */
    static final class ErrorSignal {
        final Throwable error;

        ErrorSignal(Throwable error) {
            this.error = error;
        }
    }

    public final Subscriber<? super T> downstream;

    public Subscription upstream;

    public boolean emitting;

    public ArrayDeque<Object> queue;

    /**
     * Volatile, so that calls after termination can return before taking the lock; each path
     * checks it again inside.
     */
    public volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // A second subscription is refused by validate, and upstream keeps the first one.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                // Another thread holds the turn; that thread delivers this item in its drain loop.
                queue().add(t);
                return;
            }
            emitting = true;
        }
        downstream.onNext(t);
        drain();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        synchronized (this) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            if (emitting) {
                // Clearing first makes the error go ahead of undelivered items. If the queue holds
                // [a, b], it becomes [ErrorSignal(e)], and a and b are never delivered.
                ArrayDeque<Object> q = queue();
                q.clear();
                q.add(new ErrorSignal(t));
                return;
            }
            emitting = true;
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                // Unlike an error, completion waits behind the items already queued.
                queue().add(COMPLETE);
                return;
            }
            emitting = true;
        }
        downstream.onComplete();
    }

    /**
     * Must be called with this object's lock held; the deque is created on first use.
     */
    ArrayDeque<Object> queue() {
        ArrayDeque<Object> q = queue;
        if (q == null) {
            q = new ArrayDeque<>();
            queue = q;
        }
        return q;
    }

    @SuppressWarnings("unchecked")
    void drain() {
        for (;;) {
            Object o;
            synchronized (this) {
                // Takes one entry at a time under the lock and delivers it outside. The turn ends
                // only when the queue is seen empty under the lock, so an item queued just before
                // that check is never stranded.
                o = queue == null ? null : queue.poll();
                if (o == null) {
                    emitting = false;
                    return;
                }
            }
            // A terminal entry ends delivery for good. emitting stays true, but done already
            // rejects every later signal.
            if (o == COMPLETE) {
                downstream.onComplete();
                return;
            }
            if (o instanceof ErrorSignal) {
                downstream.onError(((ErrorSignal) o).error);
                return;
            }
            downstream.onNext((T) o);
        }
    }

    @Override
    public void request(long n) {
        // Demand and cancellation go straight to the upstream without being serialized.
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
