/*
 * Emits true when every item of a Flowable passes the predicate, and false at the first item that
 * fails. AllObserver requests all items, tests each one, and on a failure cancels upstream and
 * signals onSuccess(false). If the source completes with no failure the result is true, so an
 * empty source gives true. The done flag lets only one terminal signal reach downstream.
 * fuseToFlowable gives the same check as AllObservable for use as a Flowable.
 */
package com.tormeria;

public final class SingleAll<T> extends Single<Boolean> implements FuseToFlowable<Boolean> {

    public final Flowable<T> source;

    public final Predicate2<? super T> predicate;

    public SingleAll(Flowable<T> source, Predicate2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(final SingleObserver3<? super Boolean> observer) {
        // Each subscription creates its own AllObserver, so the done flag and the upstream field
        // are never shared between subscribers.
        source.subscribe(new AllObserver<T>(observer, predicate));
    }

    @Override
    public Flowable<Boolean> fuseToFlowable() {
        return RxJavaPlugins.onAssembly(new AllObservable<T>(source, predicate));
    }

    public static final class AllObserver<T> implements FlowableSubscriber<T>, Disposable2 {
        public final SingleObserver3<? super Boolean> downstream;
        public final Predicate2<? super T> predicate;
        public Subscription upstream;
        /**
         * Set by the first terminal signal. After that, onNext and onComplete are ignored.
         */
        public boolean done;

        public AllObserver(SingleObserver3<? super Boolean> actual, Predicate2<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public boolean isDisposed() {
            // Disposal is recorded only by swapping upstream for SubscriptionHelper.CANCELLED.
            return upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void dispose() {
            // Valid only after onSubscribe, because upstream is null before then.
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Takes the subscription only when SubscriptionHelper.validate accepts it. It then requests Long.MAX_VALUE
            // so the whole source flows without backpressure.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other error cancels upstream and goes downstream
                // as onError, so if the predicate throws on the third item, no further items are
                // tested.
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                onError(e);
                return;
            }

            // With items 2, 4, 5 and an even test, item 5 fails, so the result is false. Items
            // arriving after that are dropped because done is set.
            if (!b) {
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onSuccess(false);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second terminal event goes to RxJavaPlugins.onError rather than downstream.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            // Upstream is not cancelled here because it has already terminated itself.
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onSuccess(true);
        }
    }
}
