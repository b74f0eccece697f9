package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Relays upstream items, then emits one last value given to complete once downstream has
 * requested it. The AtomicLong holds the outstanding requests; its top bit marks that the last
 * value is there.
 */
public abstract class PostCompleteSubscriber<T, R> extends AtomicLong implements FlowableSubscriber2<T>, Subscription {

    public static final long COMPLETE_MASK = Long.MIN_VALUE;

    public static final long REQUEST_MASK = Long.MAX_VALUE;

    public final Subscriber<? super R> downstream;

    public Subscription upstream;

    /** The last value, kept until downstream requests it. */
    public R value;

    /** Items relayed since the last complete; subclasses count them in onNext. */
    public long produced;

    public PostCompleteSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    /** Emits n and completes at once when a request is open, else keeps it for the next request. */
    public final void complete(R n) {
        long p = produced;
        if (p != 0) {
            BackpressureHelper.produced(this, p);
        }

        for (;;) {
            long r = get();
            if ((r & COMPLETE_MASK) != 0) {
                return;
            }
            if ((r & REQUEST_MASK) != 0) {
                lazySet(COMPLETE_MASK + 1);
                downstream.onNext(n);
                downstream.onComplete();
                return;
            }
            value = n;
            if (compareAndSet(0, COMPLETE_MASK)) {
                return;
            }
            value = null;
        }
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            for (;;) {
                long r = get();
                if ((r & COMPLETE_MASK) != 0) {
                    if (compareAndSet(COMPLETE_MASK, COMPLETE_MASK + 1)) {
                        downstream.onNext(value);
                        downstream.onComplete();
                    }
                    break;
                }
                long u = BackpressureHelper.capAdd(r, n);
                if (compareAndSet(r, u)) {
                    upstream.request(n);
                    break;
                }
            }
        }
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
