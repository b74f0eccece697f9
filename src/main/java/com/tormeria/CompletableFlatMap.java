/*
 * Maps each value from a Publisher to a ResultCallback4 and keeps only the newest one running.
 * Each new value disposes the previous inner observer before a fresh one is handed to onResult.
 * The downstream CompletableObserver2 finishes only after the source has finished and no inner is
 * left. Errors are reported at once, or, with delayErrors, held until that point. The
 * AtomicReference inners is the shared state: null means idle, an observer means one inner is
 * running, and INNER_DISPOSED marks the whole chain disposed.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableFlatMap<T> extends Observable2 {
    public final MapFunction<? super T, ? extends ResultCallback4> mapper;

    public final boolean delayErrors;

    public CompletableFlatMap(Publisher<T> source, MapFunction<? super T, ? extends ResultCallback4> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    public final Publisher<T> source;

    @Override
    public void subscribeActual(final CompletableObserver2 s) {
        // A true result from ScalarSourceHelper.tryAsCompletable ends the work here, and the
        // source is then never subscribed.
        if (ScalarSourceHelper.tryAsCompletable(source, mapper, s)) {
            return;
        }
        source.subscribe(new FlatMapCompletableObserver<T>(s, mapper, delayErrors));
    }

    public static final class FlatMapCompletableObserver<T> implements FlowableEmitter<T>, Disposable3 {

        public final CompletableObserver2 downstream;

        public final MapFunction<? super T, ? extends ResultCallback4> mapper;

        public final boolean delayErrors;

        public final ThrowableHolder errors;

        public final AtomicReference<FlatMapInnerObserver> inners;

        /**
         * Sentinel with no parent. Once it is stored in inners, onNext drops values and isDisposed
         * reports true.
         */
        public static final FlatMapInnerObserver INNER_DISPOSED = new FlatMapInnerObserver(null);

        /**
         * Volatile because innerComplete and innerError read it, possibly on another thread, to
         * decide whether the source has finished.
         */
        public volatile boolean done;

        public Disposable3 upstream;

        public FlatMapCompletableObserver(CompletableObserver2 actual, MapFunction<? super T, ? extends ResultCallback4> mapper, boolean delayErrors) {
            this.downstream = actual;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new ThrowableHolder();
            this.inners = new AtomicReference<FlatMapInnerObserver>();
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            ResultCallback4 cs;

            try {
                // A mapper that returns null or throws disposes the upstream and sends the failure
                // through onError, so the delayErrors rule applies to it too.
                cs = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            FlatMapInnerObserver inner = new FlatMapInnerObserver(this);

            // Retries until the swap wins, because a concurrent disposeInners or another onNext
            // may change inners between get and compareAndSet.
            for (; ; ) {
                FlatMapInnerObserver current = inners.get();
                if (current == INNER_DISPOSED) {
                    return;
                }

                if (inners.compareAndSet(current, inner)) {

                    if (current != null) {
                        // The replaced inner is disposed after the swap. Any late signal from it
                        // fails the compareAndSet in innerComplete, which ignores it, or in
                        // innerError, which sends the error to RxJavaPlugins2.
                        current.dispose2();
                    }

                    // The inner is already stored in inners before onResult runs, so an inner that
                    // completes synchronously inside onResult is found as the current one.
                    cs.onResult(inner);

                    break;
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (errors.addThrowable(t)) {
                // With delayErrors the error is only recorded and treated as the source finishing.
                // Example: the source errors while inner A runs; A later completes, innerComplete
                // sees done, and the stored error goes downstream.
                if (delayErrors) {
                    onComplete();
                } else {
                    disposeInners();

                    Throwable ex = errors.terminate();
                    // When terminate hands back the ExceptionUtil.TERMINATED sentinel, nothing is
                    // forwarded downstream.
                    if (ex != ExceptionUtil.TERMINATED) {
                        downstream.onError(ex);
                    }
                }
            } else {
                // An error the holder does not accept goes to RxJavaPlugins2 instead of
                // downstream.
                RxJavaPlugins2.onError(t);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            // While an inner is still running, completion waits; innerComplete or innerError will
            // see done and finish the chain.
            if (inners.get() == null) {
                Throwable ex = errors.terminate();
                if (ex == null) {
                    downstream.onComplete();
                } else {
                    downstream.onError(ex);
                }
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            disposeInners();
        }

        public void disposeInners() {
            // getAndSet makes disposal one-way. Later onNext calls see the sentinel and stop, and
            // a second call finds only the sentinel and disposes nothing.
            FlatMapInnerObserver inner = inners.getAndSet(INNER_DISPOSED);
            if (inner != null && inner != INNER_DISPOSED) {
                inner.dispose2();
            }
        }

        @Override
        public boolean isDisposed() {
            // Disposal is read from inners, not upstream, so this turns true after the non-delayed
            // error path as well as after dispose.
            return inners.get() == INNER_DISPOSED;
        }

        public void innerError(FlatMapInnerObserver inner, Throwable t) {
            // Only the current inner counts. An inner that has been replaced fails the
            // compareAndSet, and its error goes to RxJavaPlugins2.
            if (inners.compareAndSet(inner, null) && errors.addThrowable(t)) {
                if (delayErrors) {
                    // If the source has not finished yet, the error stays in the holder until
                    // onComplete finds no inner.
                    if (done) {
                        Throwable ex = errors.terminate();
                        downstream.onError(ex);
                    }
                } else {
                    // Cancels the source and marks inners disposed before the error goes
                    // downstream.
                    dispose();

                    Throwable ex = errors.terminate();
                    if (ex != ExceptionUtil.TERMINATED) {
                        downstream.onError(ex);
                    }
                }
            } else {
                RxJavaPlugins2.onError(t);
            }
        }

        public void innerComplete(FlatMapInnerObserver inner) {
            // Clearing inners lets the next onNext start from null. If the source has already
            // finished, this is the terminal signal, and any delayed error is reported here.
            if (inners.compareAndSet(inner, null) && done) {
                Throwable ex = errors.terminate();
                if (ex == null) {
                    downstream.onComplete();
                } else {
                    downstream.onError(ex);
                }
            }
        }

        /**
         * Holds its own subscription as an AtomicReference, so dispose2 can cancel it when the
         * parent replaces or disposes this inner.
         */
        public static final class FlatMapInnerObserver extends AtomicReference<Disposable3> implements CompletableObserver2 {

            public static final long serialVersionUID = -8003404460084760287L;

            public final FlatMapCompletableObserver<?> parent;

            public FlatMapInnerObserver(FlatMapCompletableObserver<?> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable3 d) {
                DisposableHelper2.setOnce(this, d);
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(this, e);
            }

            @Override
            public void onComplete() {
                parent.innerComplete(this);
            }

            public void dispose2() {
                DisposableHelper2.dispose(this);
            }
        }
    }
}
