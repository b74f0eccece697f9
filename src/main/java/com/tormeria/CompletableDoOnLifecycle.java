/*
 * Wraps a completable source so that caller-supplied hooks run at each stage of a subscription:
 * subscribe, complete, error, an after-terminate step, a final step and dispose. subscribeActual
 * hands the source an OnEachObserver, which runs the matching hook and then forwards the signal to
 * the downstream observer. A hook that throws turns the signal into an error for the downstream.
 * Failures in onFinally and onDispose go to the global error handler instead.
 */
package com.tormeria;

public final class CompletableDoOnLifecycle extends Observable2 {

    public final ResultCallback4 source;

    public final Consumer2<? super Disposable3> onSubscribe;

    public final Consumer2<? super Throwable> onError;

    public final LongConsumer onComplete;

    public final LongConsumer onAfterTerminate;

    public final LongConsumer onFinally;

    public final LongConsumer onDispose;

    public CompletableDoOnLifecycle(ResultCallback4 source, Consumer2<? super Disposable3> onSubscribe, Consumer2<? super Throwable> onError, LongConsumer onComplete, LongConsumer onAfterTerminate, LongConsumer onFinally, LongConsumer onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
        this.onFinally = onFinally;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        source.onResult(new OnEachObserver(observer));
    }

    public final class OnEachObserver implements CompletableObserver2, Disposable3 {

        public final CompletableObserver2 downstream;

        public Disposable3 upstream;

        public OnEachObserver(CompletableObserver2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // If the subscribe hook throws, the upstream is disposed and marked DISPOSED, and the
            // downstream receives the error instead of a subscription.
            try {
                onSubscribe.accept(d);
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                d.dispose();
                this.upstream = DisposableHelper2.DISPOSED;
                EmptyDisposable.error(ex, downstream);
                return;
            }

            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            // A failed subscribe hook leaves upstream DISPOSED, so any later completion from the
            // source is dropped.
            if (upstream == DisposableHelper2.DISPOSED) {
                return;
            }

            // Both hooks run before the downstream learns of completion. If either throws, the
            // downstream gets that error instead, and the early return skips onFinally.
            try {
                onComplete.run();
                onAfterTerminate.run();
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onComplete();

            runAfterTerminate();
        }

        @Override
        public void onError(Throwable ex) {
            // An error that arrives after a failed subscribe can no longer reach the downstream,
            // so it goes to the global handler rather than being lost.
            if (this.upstream == DisposableHelper2.DISPOSED) {
                RxJavaPlugins2.onError(ex);
                return;
            }

            try {
                onError.accept(ex);
                onAfterTerminate.run();
            } catch (Throwable exc) {
                Exceptions2.throwIfFatal(exc);
                // A failing hook does not hide the source's error: the downstream receives both
                // together in one CompositeException.
                ex = new CompositeException(ex, exc);
            }

            downstream.onError(ex);

            runAfterTerminate();
        }

        @Override
        public void dispose() {
            // A failure in the dispose hook is reported globally, but the upstream is still
            // disposed afterwards.
            try {
                onDispose.run();
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                RxJavaPlugins2.onError(ex);
            }
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        public void runAfterTerminate() {
            try {
                onFinally.run();
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                RxJavaPlugins2.onError(ex);
            }
        }
    }
}
