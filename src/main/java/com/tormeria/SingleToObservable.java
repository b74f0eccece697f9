/*
 * Each subscription hands the ValueSource a SingleObserverImpl, which passes itself downstream as
 * the disposable and forwards success and error through DeferredResultDisposable's complete and
 * error methods.
 */
package com.tormeria;

/**
 * Wraps a single-value source into an observable.
 *
 * @param <T> the value type
 */

public final class SingleToObservable<T> extends Observable3<T> {

    public final ValueSource<? extends T> source;

    public SingleToObservable(ValueSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(final Observer2<? super T> observer) {
        source.subscribeTo(createObserver(observer));
    }

    public static <T> SingleObserver3<T> createObserver(Observer2<? super T> downstream) {
        return new SingleObserverImpl<>(downstream);
    }

    public static final class SingleObserverImpl<T>
            extends DeferredResultDisposable<T>
            implements SingleObserver3<T> {

        public static final long serialVersionUID = 3786543492451018833L;

        public Disposable2 upstream;

        public SingleObserverImpl(Observer2<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // The upstream is stored and downstream notified only when validate accepts d against
            // the current upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Disposes this observer's own state and then the upstream, so the source stops as
            // well.
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }
    }
}
