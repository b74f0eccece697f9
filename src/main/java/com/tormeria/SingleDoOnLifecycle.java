/*
 * Wraps a single-value source so that side-effect callbacks run around each lifecycle signal.
 * DoOnLifecycleObserver sits between upstream and downstream: it calls the matching parent
 * callback before passing onSubscribe, onSuccess, onError or onComplete on, runs onAfterTerminate
 * after the downstream terminal signal, and runs onDispose when disposed. Setting upstream to
 * DISPOSED marks the observer as terminated, so later terminal signals are dropped, or for errors
 * sent to the global handler.
 */
package com.tormeria;

public final class SingleDoOnLifecycle<T> extends SingleSourceOperator<T, T> {
    public final Consumer2<? super Disposable3> onSubscribe;

    public final Consumer2<? super T> onSuccess;

    public final Consumer2<? super Throwable> onError;

    public final Action2 onComplete;

    public final Action2 onAfterTerminate;

    public final Action2 onDispose;

    public SingleDoOnLifecycle(Subscribable2<T> source, Consumer2<? super Disposable3> onSubscribe, Consumer2<? super T> onSuccess, Consumer2<? super Throwable> onError, Action2 onComplete, Action2 onAfterTerminate, Action2 onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        upstream.subscribe(new DoOnLifecycleObserver<>(observer, this));
    }

    public static final class DoOnLifecycleObserver<T> implements SingleObserver2<T>, Disposable3 {
        public final SingleObserver2<? super T> downstream;

        public final SingleDoOnLifecycle<T> parent;

        public Disposable3 upstream;

        public DoOnLifecycleObserver(SingleObserver2<? super T> downstream, SingleDoOnLifecycle<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(this.upstream, d)) {
                try {
                    parent.onSubscribe.accept(d);
                } catch (Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    // A throwing onSubscribe callback disposes the upstream and reports the error
                    // through EmptyDisposable.error instead of handing this observer downstream.
                    d.dispose();
                    this.upstream = DisposableHelper2.DISPOSED;
                    EmptyDisposable.error(ex, downstream);
                    return;
                }

                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            // A success that arrives after termination or disposal is dropped silently.
            if (upstream != DisposableHelper2.DISPOSED) {
                try {
                    // A throw here turns the success into an error. For example, a consumer that
                    // rejects t makes the downstream get onError, not onSuccess.
                    parent.onSuccess.accept(t);
                } catch (Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    signalError(ex);
                    return;
                }

                // Set before the downstream call, so a terminal signal that arrives from upstream
                // afterwards is ignored.
                upstream = DisposableHelper2.DISPOSED;

                downstream.onSuccess(t);
                runOnAfterTerminate();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (upstream != DisposableHelper2.DISPOSED) {
                signalError(e);
            } else {
                // The downstream has already terminated, so a late error goes to the global plugin
                // handler.
                RxJavaPlugins2.onError(e);
            }
        }

        public void signalError(Throwable e) {
            try {
                parent.onError.accept(e);
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                // A throwing onError callback does not replace the original error; both travel
                // together in a CompositeException2.
                e = new CompositeException2(e, ex);
            }

            upstream = DisposableHelper2.DISPOSED;

            downstream.onError(e);

            runOnAfterTerminate();
        }

        /**
         * The downstream already has its terminal signal, so a failure here can only go to the
         * global handler.
         */
        public void runOnAfterTerminate() {
            try {
                parent.onAfterTerminate.run();
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                RxJavaPlugins2.onError(ex);
            }
        }

        @Override
        public void dispose() {
            try {
                // onDispose runs before the upstream is disposed. Its failure is reported globally
                // and disposal still goes ahead.
                parent.onDispose.run();
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }

            upstream.dispose();
            upstream = DisposableHelper2.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            // Delegates to upstream, so after termination it reports whatever the DISPOSED
            // constant reports.
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Same order as onSuccess: the callback, then DISPOSED, then the downstream, then
            // onAfterTerminate. A throwing callback becomes an error.
            if (upstream != DisposableHelper2.DISPOSED) {
                try {
                    parent.onComplete.run();
                } catch (Throwable e) {
                    Exceptions2.throwIfFatal(e);
                    signalError(e);
                    return;
                }

                upstream = DisposableHelper2.DISPOSED;

                downstream.onComplete();
                runOnAfterTerminate();
            }
        }
    }
}
