/*
 * Drops upstream items that fail a predicate, choosing a conditional or plain inner subscriber
 * from the downstream's type. Both inner subscribers keep the same protocol: tryOnNext reports
 * whether an item was passed on, and onNext asks upstream for one more item when it was not. A
 * dropped item therefore doesn't use up downstream demand. When fused, the filtering happens
 * inside poll() instead of tryOnNext.
 */
package com.tormeria;

/**
 * Filters the items emitted by a upstream based on a predicate specified.
 * @param <T> the source value type
 */
public final class FilterFlowable<T> extends AbstractFlowableWithUpstream2<T, T> {

    public final Predicate2<? super T> predicate;

    public FilterFlowable(Flowable2<T> source, Predicate2<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // A conditional downstream can itself refuse items, so its tryOnNext answer is passed back
        // and counted in the replenish decision.
        if (s instanceof ConditionalSubscriber3) {
            source.subscribe(
                    new FilterConditionalSubscriber<>((ConditionalSubscriber3<? super T>)s, predicate));
        } else {
            source.subscribe(
                    new FilterSubscriber<>(s, predicate));
        }
    }

    public static final class FilterSubscriber<T> extends FuseableSubscriberBase<T, T> implements ConditionalSubscriber3<T> {

        public final Predicate2<? super T> predicate;

        public FilterSubscriber(Subscriber<? super T> actual, Predicate2<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                // Replaces the request used by an item that the downstream never saw.
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            // sourceMode 0 means no fusion; otherwise the downstream pulls the items via poll()
            if (sourceMode != 0) {
                // In fused mode the value is read later through poll(), so only a null signal is
                // sent here to tell the downstream to drain.
                downstream.onNext(null);
                return true;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                fail(ex);
                // Returning true keeps onNext from requesting another item after the predicate
                // threw.
                return true;
            }

            if (b) {
                downstream.onNext(t);
            }
            // Example: with predicate x > 2, item 1 returns false, so onNext requests one more;
            // item 5 reaches the downstream and returns true.
            return b;
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @NullableReturn
        @Override
        public T poll() throws Exception {
            QueueSubscription<T> qs = queue;
            Predicate2<? super T> f = predicate;

            // Non-matching items are skipped within the same call; a null from the queue ends this
            // poll with no item.
            for (; ; ) {
                T item = qs.poll();
                if (item == null) {
                    return null;
                }

                if (f.test(item)) {
                    return item;
                }

                // sourceMode 2 is the asynchronous fusion mode
                if (sourceMode == 2) {
                    // In async mode each skipped item is replaced by a new request, so upstream
                    // keeps feeding the queue.
                    qs.request(1);
                }
            }
        }

    }

    public static final class FilterConditionalSubscriber<T> extends FuseableConditionalSubscriberBase<T, T> {

        public final Predicate2<? super T> predicate;

        public FilterConditionalSubscriber(ConditionalSubscriber3<? super T> actual, Predicate2<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            // sourceMode 0 means no fusion; otherwise the downstream pulls the items via poll()
            if (sourceMode != 0) {
                return downstream.tryOnNext(null);
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                fail(ex);
                return true;
            }

            // False when the predicate rejects t or when the downstream refuses it; both cases
            // make onNext request a replacement.
            return b && downstream.tryOnNext(t);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @NullableReturn
        @Override
        public T poll() throws Exception {
            QueueSubscription<T> qs = queue;
            Predicate2<? super T> f = predicate;

            for (; ; ) {
                T item = qs.poll();
                if (item == null) {
                    return null;
                }

                if (f.test(item)) {
                    return item;
                }

                // sourceMode 2 is the asynchronous fusion mode
                if (sourceMode == 2) {
                    qs.request(1);
                }
            }
        }

    }
}
