/*
 * Turns one value into a stream: it waits for a single-value source, maps its success value to a
 * Publisher2 through mapper, and relays that publisher's items, error and completion to the
 * downstream Subscriber. One FlatMapSingleSubscriber observes the single source, subscribes to the
 * inner publisher, and is handed downstream as its Subscription. Its AtomicReference slot holds
 * the inner subscription, while requested keeps demand made before that subscription exists.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapFlowable<T, R> extends Flowable2<R> {

    public final Subscribable2<T> source;

    public final MapFunction<? super T, ? extends Publisher2<? extends R>> mapper;

    public SingleFlatMapFlowable(Subscribable2<T> source,
                                 MapFunction<? super T, ? extends Publisher2<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> subscriber) {
        source.subscribe(new FlatMapSingleSubscriber<T, R>(subscriber, mapper));
    }

    /**
     * Acts in three roles at once; the AtomicReference value is the inner publisher's
     * Subscription, shared by onSubscribe, request and cancel.
     */
    public static final class FlatMapSingleSubscriber<T, R>
            extends AtomicReference<Subscription>
            implements FlowableSubscriber2<R>, SingleObserver2<T>, Subscription {
        public static final long serialVersionUID = -8948264376121066672L;

        public final Subscriber<? super R> downstream;

        public final MapFunction<? super T, ? extends Publisher2<? extends R>> mapper;

        /**
         * Holds downstream demand that arrives while the single value, and so the inner
         * subscription, is still pending.
         */
        public final AtomicLong requested;

        public Disposable3 upstream;

        public FlatMapSingleSubscriber(Subscriber<? super R> downstream,
                                       MapFunction<? super T, ? extends Publisher2<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;
                // The downstream may request or cancel right away, even before the single value
                // arrives.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            Publisher2<? extends R> p;

            try {
                // A null Publisher from the mapper becomes an error here; fatal throwables are
                // rethrown, others go to downstream.onError.
                p = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            // Subscribing with this routes the inner publisher's onSubscribe to the Subscription
            // overload below.
            p.subscribe(this);
        }

        @Override
        public void onError(Throwable t) {
            // Serves failures from both the single source and the inner publisher.
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Stores the inner subscription through the same reference and requested counter that
            // request uses, so demand recorded earlier can be applied to it.
            SubscriptionHelper2.deferredSetOnce(this, requested, s);
        }

        @Override
        public void request(long n) {
            SubscriptionHelper2.deferredRequest(this, requested, n);
        }

        @Override
        public void cancel() {
            // Disposes the single source first, covering a cancel before its value arrives, then
            // cancels the inner subscription in this reference.
            upstream.dispose();
            SubscriptionHelper2.cancel(this);
        }
    }
}
