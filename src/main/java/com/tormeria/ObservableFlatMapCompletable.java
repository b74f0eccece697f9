/*
 * Maps each upstream item to a completable source through mapper and keeps at most one of them
 * running: a newer item disposes the inner started for the previous one. Downstream gets one
 * terminal signal once upstream is done and no inner is active, or earlier on an error unless
 * delayErrors is set. The inner slot, the volatile done flag and the error holder are shared by
 * the upstream and inner callbacks, which coordinate through compare-and-set rather than locks.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableFlatMapCompletable<T> extends Observable2 {
    public final boolean delayErrors;
    public final SubscribeSource<T> source;
    public final MapFunction<? super T, ? extends ResultCallback4> mapper;

    public ObservableFlatMapCompletable(SubscribeSource<T> source, MapFunction<? super T, ? extends ResultCallback4> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        // When ScalarSourceHelper.tryAsCompletable returns true, no observer is subscribed to source.
        if (ScalarSourceHelper.tryAsCompletable(source, mapper, observer)) {
            return;
        }
        // Otherwise a coordinating observer is subscribed; it later hands itself to downstream as
        // the Disposable in onSubscribe.
        source.subscribe(new FlatMapCompletableObserver<>(observer, mapper, delayErrors));
    }

    /**
     * Serves both as the upstream observer and as the Disposable given to downstream.
     */
    public static final class FlatMapCompletableObserver<T> implements FlowableEmitter<T>, Disposable3 {

        /**
         * Sentinel placed in inner on disposal; once set, new inners are refused and isDisposed() reports
         * true.
         */
        public static final FlatMapCompletableObserver.InnerObserver EMPTY = new FlatMapCompletableObserver.InnerObserver(null);
        public final boolean delayErrors;
        public final CompletableObserver2 downstream;
        public final AtomicThrowable errors;
        /**
         * null means no inner is running, an InnerObserver means that one is current, and EMPTY
         * means disposed.
         */
        public final AtomicReference<FlatMapCompletableObserver.InnerObserver> inner;
        public final MapFunction<? super T, ? extends ResultCallback4> mapper;
        /**
         * Written by onComplete and read by innerComplete and innerError, so each side sees the
         * other's update without locking.
         */
        public volatile boolean done;
        /**
         * Set in onSubscribe before downstream receives this, so dispose() called from downstream
         * finds it set.
         */
        public Disposable3 upstream;

        public FlatMapCompletableObserver(CompletableObserver2 downstream, MapFunction<? super T, ? extends ResultCallback4> mapper, boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference<>();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Swapping inner to EMPTY also makes isDisposed() true and makes onNext drop later
            // items.
            disposeInner();
            errors.tryTerminateAndReport();
        }

        public void disposeInner() {
            AtomicReference<FlatMapCompletableObserver.InnerObserver> innerAtomicReference = inner;
            // The atomic swap means an onNext racing with disposal either installs its inner
            // first, which is then disposed here, or sees EMPTY and drops its item.
            FlatMapCompletableObserver.InnerObserver previous = innerAtomicReference.getAndSet(EMPTY);
            // null means no inner was running and EMPTY means disposal already happened; only a
            // real inner needs disposing.
            if (previous != null && previous != EMPTY) {
                previous.dispose3();
            }
        }

        @Override
        public boolean isDisposed() {
            return inner.get() == EMPTY;
        }

        @Override
        public void onComplete() {
            // done is written before inner is read, while innerComplete writes inner before
            // reading done, so at least one of the two sees the other and terminates downstream.
            done = true;
            if (inner.get() == null) {
                errors.tryTerminateConsumer(downstream);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (errors.tryAddThrowableOrReport(throwable)) {
                if (delayErrors) {
                    // With delayErrors an upstream error counts as upstream termination; the
                    // collected error goes out once the running inner, if any, finishes.
                    onComplete();
                } else {
                    // The inner is cut off first, so its later signals fail the compare-and-set in
                    // innerComplete or innerError.
                    disposeInner();
                    errors.tryTerminateConsumer(downstream);
                }
            }
        }

        @Override
        public void onNext(T t) {
            ResultCallback4 completableSource;
            try {
                Object mapped = mapper.apply(t);
                Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                completableSource = (ResultCallback4) mapped;
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                // Upstream is stopped before onError so no further items arrive; onError then
                // applies the delayErrors rule as for any upstream error.
                upstream.dispose();
                onError(throwable);
                return;
            }
            FlatMapCompletableObserver.InnerObserver innerObserver = new FlatMapCompletableObserver.InnerObserver(this);
            // The compare-and-set fails only if inner changed in between, such as an inner
            // finishing or disposal, and the loop re-reads it.
            do {
                FlatMapCompletableObserver.InnerObserver current = inner.get();
                // Disposed: the item is dropped and the mapped source is never subscribed.
                if (current == EMPTY) {
                    return;
                }
                if (inner.compareAndSet(current, innerObserver)) {
                    // Example: items A then B; B's observer replaces A's, A's inner is disposed,
                    // and any later signal from A fails the compare-and-set in innerComplete or
                    // innerError.
                    if (current != null) {
                        current.dispose3();
                    }
                    // Subscribing only after installation means a source that completes
                    // synchronously still finds its observer current in innerComplete.
                    completableSource.onResult(innerObserver);
                    return;
                }
            } while (true);
        }

        @Override
        public void onSubscribe(Disposable3 payload) {
            if (DisposableHelper2.validate(upstream, payload)) {
                upstream = payload;
                downstream.onSubscribe(this);
            }
        }

        public void innerComplete(FlatMapCompletableObserver.InnerObserver sender) {
            // Only the current inner can clear the slot; a stale one leaves it untouched.
            // Downstream terminates here only if upstream has already completed.
            if (inner.compareAndSet(sender, null) && done) {
                errors.tryTerminateConsumer(downstream);
            }
        }

        public void innerError(FlatMapCompletableObserver.InnerObserver sender, Throwable throwable) {
            if (inner.compareAndSet(sender, null)) {
                if (errors.tryAddThrowableOrReport(throwable)) {
                    if (delayErrors) {
                        // While upstream still runs, the error waits in errors and is delivered
                        // when onComplete finds no active inner.
                        if (done) {
                            errors.tryTerminateConsumer(downstream);
                        }
                    } else {
                        // Stopping upstream and swapping inner to EMPTY before terminating keeps
                        // later items and inner signals away from downstream.
                        upstream.dispose();
                        disposeInner();
                        errors.tryTerminateConsumer(downstream);
                    }
                }
            } else {
                // An error from a replaced or disposed inner cannot reach downstream and goes to
                // RxJavaPlugins.onError instead.
                RxJavaPlugins.onError(throwable);
            }
        }

        /**
         * Keeps its own subscription in the AtomicReference it extends, so the parent can cancel
         * it through dispose3.
         */
        public static final class InnerObserver extends AtomicReference<Disposable3> implements CompletableObserver2 {
            /**
             * Declared because AtomicReference is Serializable.
             */
            public static final long serialVersionUID = -8003404460084760287L;

            public final FlatMapCompletableObserver<?> parent;

            public InnerObserver(FlatMapCompletableObserver<?> parent) {
                this.parent = parent;
            }

            public void dispose3() {
                DisposableHelper2.dispose(this);
            }

            @Override
            public void onComplete() {
                parent.innerComplete(this);
            }

            @Override
            public void onError(Throwable throwable) {
                parent.innerError(this, throwable);
            }

            @Override
            public void onSubscribe(Disposable3 payload) {
                // Stores the inner source's Disposable in this reference, where dispose3 can reach
                // it.
                DisposableHelper2.setOnce(this, payload);
            }

        }

    }

}
