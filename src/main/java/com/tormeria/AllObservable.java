/*
 * Reduces a flowable to one boolean. It requests every item at once and tests each one with the
 * predicate. On the first failure it cancels upstream and emits false; if the source completes
 * with no failure, it emits true. A predicate that throws cancels upstream and forwards the error.
 * The subscriber's done flag lets only one terminal event reach downstream.
 */
package com.tormeria;

/**
 * Emits true when every item passes the predicate, including an empty source, and false at the
 * first failing item; the flowable form of SingleAll.
 *
 * @param <T> the source value type
 */
public final class AllObservable<T> extends Flowable<Boolean> {

    public final Flowable<T> source;

    public final Predicate2<? super T> predicate;

    public AllObservable(Flowable<T> source, Predicate2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super Boolean> s) {
        source.subscribe(new AllSubscriber<T>(s, predicate));
    }

    /**
     * Acts as both the downstream's subscription, through SingleItemSubscription, and the
     * upstream's subscriber.
     */
    public static final class AllSubscriber<T> extends SingleItemSubscription<Boolean> implements FlowableSubscriber<T> {

        private static final long serialVersionUID = 1L;

        public final Predicate2<? super T> predicate;

        public Subscription upstream;

        public boolean done;

        public AllSubscriber(Subscriber<? super Boolean> actual, Predicate2<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Guards against a second subscription, so upstream is set only once.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Demands everything up front, since only one boolean is produced and the item
                // emit handles downstream demand.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Items that arrive after a false result or an error are dropped.
            if (done) {
                return;
            }
            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is cancelled before onError so no more items come; onError then sets
                // done.
                upstream.cancel();
                onError(e);
                return;
            }
            if (!b) {
                done = true;
                upstream.cancel();
                emit(false);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // The result has already been delivered, so a late error goes to the global
                // handler instead of downstream.
                RxJavaPlugins.onError(t);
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
            // Reached only when no item failed, which includes a source with no items.
            emit(true);
        }

        @Override
        public void cancel() {
            // Cancels both the pending emission and the upstream.
            super.cancel();
            upstream.cancel();
        }
    }
}
