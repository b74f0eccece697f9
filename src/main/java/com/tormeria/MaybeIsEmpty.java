/*
 * Reports whether an upstream source finished without a value. onSuccess becomes false, onComplete
 * becomes true, and errors pass through unchanged. IsEmptyObserver is handed to downstream as its
 * disposable, so dispose and isDisposed reach the upstream.
 */
package com.tormeria;

public final class MaybeIsEmpty<T> extends ObservableAdapter<T, Boolean> {

    public MaybeIsEmpty(SingleSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> observer) {
        upstream.subscribe(new IsEmptyObserver<T>(observer));
    }

    public static final class IsEmptyObserver<T> implements SingleObserver<T>, Disposable2 {
        public final SingleObserver<? super Boolean> downstream;

        public Disposable2 upstream;

        public IsEmptyObserver(SingleObserver<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // The upstream disposable is stored, and downstream is told, only when
            // DisposableHelper.validate accepts it.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The value itself is dropped; only the fact that one arrived is reported.
            downstream.onSuccess(false);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onSuccess(true);
        }
    }
}
