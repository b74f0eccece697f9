/*
 * Bridges the observer and disposable types of the single bases: toDisposable3 gives a Disposable3
 * view of a Disposable2, and To3 and To4 forward every signal unchanged to a wrapped observer of
 * another type. To3 runs toDisposable3 in onSubscribe, so its downstream always receives a
 * Disposable3.
 */
package com.tormeria;

/**
 * Adapts between the observer types of the single bases.
 */
final class SingleAdapters {

    private SingleAdapters() {
    }

    /**
     * Returns d itself when it already is a Disposable3, so no wrapper is made; otherwise the
     * anonymous wrapper forwards dispose and isDisposed to d on each call.
     */
    static Disposable3 toDisposable3(final Disposable2 d) {
        if (d instanceof Disposable3) {
            return (Disposable3) d;
        }
        return new Disposable3() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }

    static final class To4<T> implements SingleObserver4<T> {
        final SingleObserver2<? super T> downstream;

        To4(SingleObserver2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // SingleObserver2 already takes a Disposable3, so d needs no conversion here.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }

    /** To a SingleObserver3 or a SingleObserver (the two declare the same methods). */
    static final class To3<T> implements SingleObserver3<T>, SingleObserver<T> {
        final SingleObserver4<? super T> downstream;

        To3(SingleObserver4<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Converting here lets a source that hands out Disposable2 reach an observer that
            // accepts only Disposable3.
            downstream.onSubscribe(toDisposable3(d));
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
