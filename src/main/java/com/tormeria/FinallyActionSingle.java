/*
 * Wraps a single-value source so an action runs after the downstream observer has received the
 * success value or the error. Subscribing wraps the observer in FinallyObserver, which forwards
 * both signals and delegates dispose and isDisposed to the upstream handle; disposing alone does
 * not run the action.
 */
package com.tormeria;

public final class FinallyActionSingle<T> extends Single2<T> {
    public final Subscribable<T> source;
    public final ThrowingAction onFinally;

    public FinallyActionSingle(Subscribable<T> source, ThrowingAction onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super T> observer) {
        source.subscribe(new FinallyObserver<T>(observer, onFinally));
    }

    public static final class FinallyObserver<T> implements SingleObserver4<T>, Disposable3 {

        public final SingleObserver4<? super T> downstream;

        public final ThrowingAction onFinally;

        public Disposable3 upstream;

        public FinallyObserver(SingleObserver4<? super T> actual, ThrowingAction onFinally) {
            this.downstream = actual;
            this.onFinally = onFinally;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Only a handle that DisposableHelper2.validate accepts is stored and passed on, with
            // this wrapper standing in for it downstream.
            if (DisposableHelper2.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
            runFinally();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            runFinally();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        private void runFinally() {
            try {
                onFinally.run();
            } catch (Throwable ex) {
                // A failure in the action never reaches the downstream, which has already
                // terminated; it goes through Exceptions2.throwIfFatal and then
                // RxJavaPlugins2.onError.
                Exceptions2.throwIfFatal(ex);
                RxJavaPlugins2.onError(ex);
            }
        }
    }
}
