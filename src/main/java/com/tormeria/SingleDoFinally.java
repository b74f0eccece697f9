/*
 * Runs an action at most once, after a single-value source succeeds, fails or is disposed.
 * DoFinallyObserver wraps the downstream observer and hands itself down as the disposable. It
 * calls the action after delivering success or error, or after disposing upstream. The
 * AtomicInteger base serves as the once-flag, so a dispose that races with a terminal event still
 * runs the action once.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleDoFinally<T> extends Single<T> {

    public final Action onFinally;

    public final ValueSource<T> source;

    public SingleDoFinally(ValueSource<T> source, Action onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super T> observer) {
        source.subscribeTo(new DoFinallyObserver(observer, onFinally));
    }

    public static final class DoFinallyObserver<T> extends AtomicInteger implements SingleObserver3<T>, Disposable2 {

        public static final long serialVersionUID = 4109457741734051389L;

        public final SingleObserver3<? super T> downstream;

        public final Action onFinally;

        public Disposable2 upstream;

        public DoFinallyObserver(SingleObserver3<? super T> actual, Action onFinally) {
            this.downstream = actual;
            this.onFinally = onFinally;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                // Passing this rather than d means a downstream dispose also triggers the action.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            // The action runs only after downstream has handled the value.
            downstream.onSuccess(t);

            runFinallyOnce();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);

            runFinallyOnce();
        }

        @Override
        public void dispose() {
            upstream.dispose();

            runFinallyOnce();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        public void runFinallyOnce() {
            // Only the first caller moves the state from 0 to 1, so later calls skip the action.
            if (this.compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // Downstream has already had its terminal event, so non-fatal errors from the
                    // action go to RxJavaPlugins.
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }

}
