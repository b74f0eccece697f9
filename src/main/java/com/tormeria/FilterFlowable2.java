package com.tormeria;

/**
 * Filters out items that don't satisfy the boolean predicate by requesting one
 * more item for each filtered out item.
 *
 * @param <T> the value type of the source and the filtered stream
 */
public final class FilterFlowable2<T> extends AbstractFlowableWithUpstream<T, T> {
    public final Predicate2<? super T> predicate;

    public FilterFlowable2(Flowable2<T> source,
                           Predicate2<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // A conditional downstream gets the conditional wrapper, so whether it accepted an item
        // reaches the source through tryOnNext.
        if (s instanceof ConditionalSubscriber2) {
            source.subscribe(new ConditionalFilterSubscriber<>((ConditionalSubscriber2) s, predicate));
        } else {
            source.subscribe(new FilterSubscriber<>(s, predicate));
        }
    }

    /**
     * Implements ConditionalSubscriber2 so a conditional source can call tryOnNext and skip a
     * rejected item without a request(1) round trip.
     */
    public static final class FilterSubscriber<T> extends BasicFuseableSubscriber<T, T> implements ConditionalSubscriber2<T> {

        public final Predicate2<? super T> predicate;

        public FilterSubscriber(Subscriber<? super T> actual, Predicate2<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // Each dropped item is replaced by one more upstream request, so downstream demand is
            // still met. For example, if 3 are requested and 2 items fail, 5 are pulled.
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            // After a terminal event nothing more is passed downstream.
            if (done) {
                return false;
            }
            // in a fused mode only the availability of an item is signalled
            if (sourceMode != 0) {
                // In a fused mode the predicate is not applied here. poll() filters when
                // downstream drains the queue.
                downstream.onNext(null);
                return true;
            }
            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                // True is returned after a predicate failure so onNext does not request a
                // replacement for a stream that is failing.
                fail(ex);
                return true;
            }

            if (b) {
                downstream.onNext(t);
            }
            // False means the item was dropped, which makes onNext request a replacement.
            return b;
        }

        /**
         * tryOnNext and poll branch on the fused sourceMode, so the mode granted here decides
         * where the predicate runs.
         */
        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        /**
         * Loops until an item passes or the queue is empty (null). An exception from the predicate
         * propagates to the caller.
         */
        @Override
        @Nullable2
        public T poll() throws Throwable {
            QueueSubscription2<T> qs = this.qs;
            Predicate2<? super T> f = predicate;

            for (;;) {
                T v = qs.poll();
                if (v == null) {
                    return null;
                }

                if (f.test(v)) {
                    return v;
                }

                // asynchronous fusion: replace the dropped item
                if (sourceMode == 2) {
                    // In synchronous mode (1) no request is made, because draining by poll is what
                    // advances the source.
                    qs.request(1);
                }
            }
        }
    }

    /**
     * Forwards only items that pass, and passes the downstream tryOnNext result back upstream.
     */
    public static final class ConditionalFilterSubscriber<T> extends BasicFuseableConditionalSubscriber<T, T> {

        public final Predicate2<? super T> predicate;

        public ConditionalFilterSubscriber(ConditionalSubscriber2<? super T> actual, Predicate2<? super T> predicate) {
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
            // in a fused mode only the availability of an item is signalled
            if (sourceMode != 0) {
                // In a fused mode the downstream's acceptance of the signal is returned as is.
                return downstream.tryOnNext(null);
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                fail(ex);
                // True is returned so onNext does not request more after a failure.
                return true;
            }

            // False if the predicate drops the item or the downstream declines it. Either way
            // onNext requests one replacement. Downstream is not called when the predicate fails.
            return b && downstream.tryOnNext(t);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        /**
         * Same filtering loop as the non-conditional variant, with a replacement requested only in
         * asynchronous mode (2).
         */
        @Override
        @Nullable2
        public T poll() throws Throwable {
            QueueSubscription2<T> qs = this.qs;
            Predicate2<? super T> f = predicate;

            for (;;) {
                T v = qs.poll();
                if (v == null) {
                    return null;
                }

                if (f.test(v)) {
                    return v;
                }

                // asynchronous fusion: replace the dropped item
                if (sourceMode == 2) {
                    qs.request(1);
                }
            }
        }
    }
}
