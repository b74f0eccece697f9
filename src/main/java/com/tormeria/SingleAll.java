package com.tormeria;

/**
 * Emits true when every item passes the predicate, including an empty source. It emits false at
 * the first failing item.
 */
public final class SingleAll<T> extends du7<Boolean> implements dr2<Boolean> {

    public final k92<T> source;

    public final Predicate2<? super T> predicate;

    public SingleAll(k92<T> source, Predicate2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void O1(final SingleObserver3<? super Boolean> observer) {
        source.R6(new AllObserver<T>(observer, predicate));
    }

    @Override
    public k92<Boolean> j() {
        return m57.T(new AllObservable<T>(source, predicate));
    }

    public static final class AllObserver<T> implements uk2<T>, Disposable2 {
        public final SingleObserver3<? super Boolean> downstream;
        public final Predicate2<? super T> predicate;
        public r78 upstream;
        public boolean done;

        public AllObserver(SingleObserver3<? super Boolean> actual, Predicate2<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public boolean isDisposed() {
            // Disposal is recorded only by swapping upstream for y78.CANCELLED.
            return upstream == y78.CANCELLED;
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = y78.CANCELLED;
        }

        @Override
        public void j(r78 s) {
            // Takes the subscription only when y78.q accepts it. It then requests Long.MAX_VALUE
            // so the whole source flows without backpressure.
            if (y78.q(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Items arriving after a false result or a terminal event are ignored.
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Cancels upstream before onError. onError still sees done as false, so the error
                // reaches downstream once.
                ky1.b(e);
                upstream.cancel();
                upstream = y78.CANCELLED;
                onError(e);
                return;
            }

            if (!b) {
                done = true;
                upstream.cancel();
                upstream = y78.CANCELLED;
                downstream.onSuccess(false);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second terminal event goes to m57.a0 rather than downstream.
                m57.a0(t);
                return;
            }
            done = true;
            upstream = y78.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            upstream = y78.CANCELLED;
            downstream.onSuccess(true);
        }
    }
}
