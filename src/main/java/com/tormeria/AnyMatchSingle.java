/*
 * Answers whether any item of a Flowable2 satisfies a predicate, as a Single2 of Boolean. Each
 * subscriber gets its own AnyMatchObserver. The observer requests every item, emits true and
 * cancels upstream at the first match, and emits false if upstream completes with no match.
 * Predicate failures and upstream errors go to onError. The done flag lets only the first terminal
 * signal through; later errors go to RxJavaPlugins2.onError.
 */
package com.tormeria;

public final class AnyMatchSingle<T> extends Single2<Boolean>
        implements SourceProvider<Boolean> {

    public final Flowable2<T> source;

    public final Predicate3<? super T> predicate;

    public AnyMatchSingle(Flowable2<T> source, Predicate3<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super Boolean> observer) {
        source.subscribe(
                new AnyMatchObserver<T>(observer, predicate));
    }

    @Override
    public Flowable2<Boolean> getSource() {
        // Exposes the same query as a Flowable2, built from FlowableAny over the same source and
        // predicate and passed through the assembly hook.
        return RxJavaPlugins2.onAssembly(new FlowableAny<T>(source, predicate));
    }

    public static final class AnyMatchObserver<T> implements FlowableSubscriber2<T>, Disposable3 {
        public final SingleObserver4<? super Boolean> downstream;

        public final Predicate3<? super T> predicate;

        public Subscription upstream;

        public boolean done;

        public AnyMatchObserver(SingleObserver4<? super Boolean> actual, Predicate3<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper2.CANCELLED;
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper2.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // The request is unbounded because the answer is only known after a match or
                // completion, so items are neither buffered nor paced.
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
                // Upstream is cancelled before the error is signalled so no more items arrive;
                // onError then sets done.
                Exceptions2.throwIfFatal(e);
                upstream.cancel();
                upstream = SubscriptionHelper2.CANCELLED;
                onError(e);
                return;
            }

            if (b) {
                // Example: with items 1, 4, 7 and an even test, 4 yields true here, and 7 is
                // ignored because done is already set.
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper2.CANCELLED;
                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            upstream = SubscriptionHelper2.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                upstream = SubscriptionHelper2.CANCELLED;
                downstream.onSuccess(false);
            }
        }
    }
}
