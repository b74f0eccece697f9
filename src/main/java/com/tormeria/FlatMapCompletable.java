/*
 * Subscribes to a flowable of ActionCallback items, gives each item a fresh inner
 * CompletableObserver, and completes downstream once the source and every inner have finished.
 * FlatMapMainObserver's own integer counts the live parties: 1 for the source, plus 1 per item,
 * minus 1 per finish. Whichever decrement reaches 0 terminates downstream through errors. When
 * maxConcurrency is below Integer.MAX_VALUE, that many items are requested up front and one more
 * after each inner finishes, which bounds how many run at once. delayErrors chooses between
 * failing at once and collecting errors until everything ends.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCompletable extends Completable {

    public final FlowableSource<? extends ActionCallback> source;

    public final int maxConcurrency;

    public final boolean delayErrors;

    public FlatMapCompletable(FlowableSource<? extends ActionCallback> source, int maxConcurrency, boolean delayErrors) {
        this.source = source;
        this.maxConcurrency = maxConcurrency;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        FlatMapMainObserver parent = new FlatMapMainObserver(observer, maxConcurrency, delayErrors);
        source.subscribe(parent);
    }

    public static final class FlatMapMainObserver extends AtomicInteger implements FlowableSubscriber<ActionCallback>, Disposable2 {

        public static final long serialVersionUID = -2108443387387077490L;

        public final CompletableObserver downstream;

        public final boolean delayErrors;

        public final CompositeDisposable set;

        public final AtomicThrowable errors;

        public final int maxConcurrency;

        public Subscription upstream;

        public FlatMapMainObserver(CompletableObserver actual, int maxConcurrency, boolean delayErrors) {
            this.downstream = actual;
            this.maxConcurrency = maxConcurrency;
            this.delayErrors = delayErrors;
            this.set = new CompositeDisposable();
            this.errors = new AtomicThrowable();
            // The initial 1 stands for the source. Example: the source emits two items and
            // completes. The count goes 1 to 2 to 3, source completion takes it to 2, and the two
            // inner completions take it to 1 and then 0. Only the last step terminates downstream.
            lazySet(1);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                // upstream is assigned before downstream sees this observer, so a dispose call
                // made inside downstream's onSubscribe finds a non-null upstream to cancel.
                downstream.onSubscribe(this);

                // Integer.MAX_VALUE means unbounded, so Long.MAX_VALUE is requested. Otherwise,
                // for example with maxConcurrency 4, the first four items are requested.
                int c = maxConcurrency;
                if (c == Integer.MAX_VALUE) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.request(c);
                }
            }
        }

        @Override
        public void onNext(ActionCallback t) {
            // The count rises before the inner starts, so an inner that completes synchronously
            // inside accept cannot drop the count to 0 while the source is still active.
            getAndIncrement();

            InnerObserver inner = new InnerObserver();
            set.add(inner);

            t.accept(inner);
        }

        @Override
        public void onError(Throwable t) {
            // Fail-fast path: all inners are disposed and the error is recorded. getAndSet(0) lets
            // only the first terminating call that still sees a positive count reach downstream,
            // and later calls see 0.
            if (!delayErrors) {
                set.dispose();

                if (errors.addThrowable(t)) {
                    if (getAndSet(0) > 0) {
                        errors.tryTerminateConsumer(downstream);
                    }
                }
            } else {
                // With delayed errors, a source error counts as the source's finish. Downstream is
                // terminated only when the last inner also ends, and it then receives the
                // collected errors.
                if (errors.addThrowable(t)) {
                    if (decrementAndGet() == 0) {
                        errors.tryTerminateConsumer(downstream);
                    }
                }
            }
        }

        @Override
        public void onComplete() {
            if (decrementAndGet() == 0) {
                errors.tryTerminateConsumer(downstream);
            }
        }

        public void innerError(InnerObserver inner, Throwable e) {
            set.remove(inner);
            if (!delayErrors) {
                // Fail-fast from an inner error also cancels the source so no further items
                // arrive.
                upstream.cancel();
                set.dispose();

                if (errors.addThrowable(e)) {
                    if (getAndSet(0) > 0) {
                        errors.tryTerminateConsumer(downstream);
                    }
                }
            } else {
                if (errors.addThrowable(e)) {
                    if (decrementAndGet() == 0) {
                        errors.tryTerminateConsumer(downstream);
                        return;
                    }
                    // A replacement item is requested only in bounded mode, because unbounded mode
                    // already requested everything.
                    if (maxConcurrency != Integer.MAX_VALUE) {
                        upstream.request(1);
                    }
                }
            }
        }

        /**
         * Removing the finished inner keeps the set from holding completed observers. If others
         * remain, one more item is requested to refill the freed slot.
         */
        public void innerComplete(InnerObserver inner) {
            set.remove(inner);
            if (decrementAndGet() == 0) {
                errors.tryTerminateConsumer(downstream);
            } else {
                if (maxConcurrency != Integer.MAX_VALUE) {
                    upstream.request(1);
                }
            }
        }

        /**
         * Cancels the source, disposes every inner, and terminates errors so later failures are
         * not delivered downstream.
         */
        @Override
        public void dispose() {
            upstream.cancel();
            set.dispose();
            errors.terminate();
        }

        @Override
        public boolean isDisposed() {
            // Reports the set's state, which also turns true after a fail-fast error, because that
            // path disposes the set.
            return set.isDisposed();
        }

        /**
         * Each inner holds its own Disposable2 in the atomic reference. setOnce keeps only the
         * first one, and dispose reaches it through that slot.
         */
        public final class InnerObserver extends AtomicReference<Disposable2> implements CompletableObserver, Disposable2 {

            public static final long serialVersionUID = 251330541679988317L;

            @Override
            public void onSubscribe(Disposable2 d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onError(Throwable e) {
                innerError(this, e);
            }

            @Override
            public void onComplete() {
                innerComplete(this);
            }

            @Override
            public void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper.isDisposed(get());
            }
        }
    }
}
