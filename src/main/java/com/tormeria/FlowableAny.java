/*
 * Answers, as one Boolean, whether any upstream item passes the predicate. subscribeActual wraps
 * the downstream in AnySubscriber, which requests all items, tests each one, and on the first
 * match cancels upstream and emits true. If upstream completes with no match, it emits false. The
 * done flag drops signals that arrive after the answer, and an error arriving then goes to
 * RxJavaPlugins2.
 */
package com.tormeria;

/**
 * Emits true as soon as an upstream element satisfies the predicate,
 * or false if the upstream completes without such an element.
 *
 * @param <T> the value type
 */
public final class FlowableAny<T> extends AbstractFlowableWithUpstream2<T, Boolean> {
    public final Predicate3<? super T> predicate;

    public FlowableAny(Flowable2<T> source, Predicate3<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super Boolean> downstream) {
        source.subscribe(new AnySubscriber<T>(downstream, predicate));
    }

    public static final class AnySubscriber<T> extends SingleItemSubscription<Boolean> implements FlowableSubscriber2<T> {
        public static final long SERIAL_ID = -2311252482644620661L;

        public Subscription upstream;

        public final Predicate3<? super T> predicate;

        /**
         * Set once a result or error has gone downstream, so at most one terminal signal is sent.
         */
        public boolean done;

        public AnySubscriber(Subscriber<? super Boolean> downstream,
                Predicate3<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }

        @Override
        public void cancel() {
            // Stops both the pending Boolean and the upstream items.
            super.cancel();
            upstream.cancel();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Unbounded, since every item may need testing and downstream receives at most one
                // value.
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
                // Fatal errors are rethrown; for others, upstream is cancelled before failing so
                // no more items are tested.
                Exceptions2.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return;
            }
            if (b) {
                // Set before cancelling so items already in flight are ignored.
                done = true;
                upstream.cancel();
                emit(true);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                emit(false);
            }
        }
    }
}
