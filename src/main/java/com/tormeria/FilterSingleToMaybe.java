package com.tormeria;

/**
 * Emits the source value only when predicate accepts it; otherwise completes with no value.
 */
public final class FilterSingleToMaybe<T> extends qa4<T> {

    public final my7<T> source;

    public final ug6<? super T> predicate;

    public FilterSingleToMaybe(my7<T> source, ug6<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void u1(ef4<? super T> observer) {
        source.g(new FilterSingleObserver<T>(observer, predicate));
    }

    public static final class FilterSingleObserver<T> implements xx7<T>, gi1 {

        public final ef4<? super T> downstream;

        public final ug6<? super T> predicate;

        public gi1 upstream;

        public FilterSingleObserver(ef4<? super T> actual, ug6<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            gi1 u = upstream;
            upstream = ri1.DISPOSED;
            u.dispose();
        }

        @Override
        public boolean b() {
            return upstream.b();
        }

        @Override
        public void d(gi1 d) {
            if (ri1.m(upstream, d)) {
                upstream = d;
                downstream.d(this);
            }
        }

        /**
         * A throwing predicate becomes onError instead of escaping. Each value leads to exactly
         * one of onSuccess, onComplete or onError.
         */
        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                ly1.b(ex);
                downstream.onError(ex);
                return;
            }
            if (b) {
                downstream.onSuccess(value);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
