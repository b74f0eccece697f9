/*
 * Relays values from an upstream that is asked for everything at once, while tracking downstream
 * demand in the subscriber's own AtomicLong value. When a value arrives and that demand is zero,
 * the subscriber cancels upstream and fails the stream instead of emitting. A done flag lets at
 * most one terminal signal reach downstream.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableMissingBackpressure<T> extends AbstractFlowableWithUpstream2<T, T> {
    public FlowableMissingBackpressure(Flowable2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        source.subscribe(new MissingBackpressureSubscriber<T>(observer));
    }

    public static final class MissingBackpressureSubscriber<T> extends AtomicLong implements FlowableSubscriber2<T>, Subscription {
        public static final long serialVersionUID = -3176480756392482682L;
        public final Subscriber<? super T> downstream;
        public Subscription upstream;
        public boolean done;

        public MissingBackpressureSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Requested after downstream.onSubscribe, so any demand downstream requests there
                // is already counted before values arrive; upstream itself is never throttled.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Example: downstream requests 2; the first two values pass and the count goes 2, 1,
            // 0; the third value cancels upstream and becomes an error, after which done makes
            // further values be ignored.
            if (this.get() != 0) {
                downstream.onNext(t);
                BackpressureHelper.produced(this, 1L);
            } else {
                // emit an exception instead of the value
                upstream.cancel();
                onError(new AppException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second terminal error goes to the global handler instead of downstream.
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper2.validateRequest(n)) {
                BackpressureHelper.add(this, n);
            }
        }
    }
}
