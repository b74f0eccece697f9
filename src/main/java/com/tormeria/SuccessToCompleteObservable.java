/*
 * Adapts a single source so that its value is dropped: success reaches downstream as onComplete,
 * while errors and completion pass through. Once a terminal signal arrives or dispose is called,
 * the stored upstream is replaced by the DISPOSED marker.
 */
package com.tormeria;

public final class SuccessToCompleteObservable<T> extends SingleSourceOperator<T, T>  {

    public SuccessToCompleteObservable(Subscribable2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> ef) {
        upstream.subscribe(new SuccessToCompleteObserver<T>(ef));
    }

    public static final class SuccessToCompleteObserver<T> implements SingleObserver2<T>, Disposable3 {

        public final SingleObserver2<? super T> downstream;

        public Disposable3 upstream;

        public SuccessToCompleteObserver(SingleObserver2<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            // After a terminal signal or dispose, this asks the DISPOSED marker and not the
            // finished upstream.
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper2.DISPOSED;
        }

        @Override
        public void onSuccess(T t) {
            // The value t is discarded, and only the fact of success is passed on.
            upstream = DisposableHelper2.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper2.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper2.DISPOSED;
            downstream.onComplete();
        }
    }
}
