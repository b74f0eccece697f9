/*
 * Wraps the downstream observer in a WrappingObserver and subscribes it to the upstream source.
 * The observer passes itself downstream as the disposable. Each terminal signal swaps the stored
 * upstream for DisposableState.DISPOSED before forwarding, so later dispose or isDisposed calls go
 * to that constant instead of the original upstream.
 */
package com.tormeria;

/**
 * Turns a SingleSource into a completion-or-error signal: a success is reported as onComplete
 * and its value is dropped.
 */
public final class MaybeDisposableWrapper<T> extends ObservableAdapter<T, T> {

    public MaybeDisposableWrapper(SingleSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        upstream.subscribe(new WrappingObserver<>(observer));
    }

    public static final class WrappingObserver<T> implements SingleObserver<T>, Disposable2 {

        public final SingleObserver<? super T> downstream;

        public Disposable2 upstream;

        public WrappingObserver(SingleObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // The disposable is stored and downstream is told of this wrapper only when
            // DisposableState.validate accepts d against what is already held.
            if (DisposableState.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableState.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T t) {
            // The value is dropped; only completion is forwarded.
            upstream = DisposableState.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Upstream is disposed first and then replaced, so a second dispose call reaches
            // DISPOSED rather than the original source.
            upstream.dispose();
            upstream = DisposableState.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        /**
         * A completion from upstream takes the same path as a success: mark disposed, then signal
         * onComplete.
         */
        @Override
        public void onComplete() {
            upstream = DisposableState.DISPOSED;
            downstream.onComplete();
        }
    }
}
