/*
 * Tests the value of a single-value source against predicate. A passing value goes downstream via
 * onSuccess, a failing one ends the stream with onComplete and no value, and a throwing predicate
 * becomes onError. The observer is itself the Disposable handed downstream, forwarding dispose and
 * isDisposed to the upstream one.
 */
package com.tormeria;

public final class FilterSingleToMaybe<T> extends Single3<T> {

    public final SingleSource<T> source;

    public final Predicate2<? super T> predicate;

    public FilterSingleToMaybe(SingleSource<T> source, Predicate2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new FilterSingleObserver<T>(observer, predicate));
    }

    public static final class FilterSingleObserver<T> implements SingleObserver<T>, Disposable2 {

        public final SingleObserver<? super T> downstream;

        public final Predicate2<? super T> predicate;

        public Disposable2 upstream;

        public FilterSingleObserver(SingleObserver<? super T> actual, Predicate2<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            Disposable2 u = upstream;
            // DISPOSED is stored before disposing so that isDisposed reports true afterwards;
            // upstream must already have been set by onSubscribe.
            upstream = DisposableHelper.DISPOSED;
            u.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Only the first subscription is accepted; validate refuses a second one, so
            // downstream is subscribed once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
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
