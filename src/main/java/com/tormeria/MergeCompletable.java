/*
 * Merges a stream of completable sources into one completion signal, with at most maxConcurrency
 * sources running at a time. A single atomic counter tracks upstream itself plus every inner
 * source still running. Each inner observer reports back through innerComplete or innerError,
 * which request one replacement source when concurrency is bounded. Downstream gets onComplete
 * when the counter reaches zero with no errors collected. With delayErrors false an error is
 * reported at once; with delayErrors true it is reported after every source has finished.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MergeCompletable extends Observable2 {
    public final boolean delayErrors;
    public final Publisher2<? extends ResultCallback4> sources;
    public final int maxConcurrency;

    public MergeCompletable(Publisher2<? extends ResultCallback4> sources, int maxConcurrency, boolean delayErrors) {
        this.sources = sources;
        this.maxConcurrency = maxConcurrency;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        MergeCompletable.MergeSubscriber subscriber = new MergeCompletable.MergeSubscriber(observer, this.maxConcurrency, this.delayErrors);
        this.sources.subscribe(subscriber);
    }

    /**
     * The integer value counts unfinished parties: one for upstream until it terminates, plus one
     * for each inner source still running. Example with maxConcurrency 2: the count starts at 1;
     * two sources arrive, making 3; one completes, making 2, and one more source is requested;
     * upstream completes, making 1; the last source completes, making 0, and downstream completes.
     */
    public static final class MergeSubscriber extends AtomicInteger implements FlowableSubscriber2<ResultCallback4>, Disposable3 {
        public static final long serialVersionUID = -2108443387387077490L;
        public final CompletableObserver2 downstream;
        public final boolean delayErrors;
        /**
         * Tracks every running inner observer so that dispose, or an immediate error, can cancel
         * all of them at once.
         */
        public final CompositeDisposable2 set;
        /**
         * Gathers errors; terminate hands back the combined error and closes the collector, after
         * which addThrowable returns false.
         */
        public final ErrorCollector errors;
        public final int prefetch;
        public Subscription upstream;

        public MergeSubscriber(CompletableObserver2 observer, int maxConcurrency, boolean delayErrors) {
            this.downstream = observer;
            this.prefetch = maxConcurrency;
            this.delayErrors = delayErrors;
            this.set = new CompositeDisposable2();
            this.errors = new ErrorCollector();
            // Starts at 1 to stand for upstream, so the count cannot reach zero before upstream
            // terminates.
            this.lazySet(1);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(this.upstream, s)) {
                this.upstream = s;
                // Downstream receives this subscriber as its Disposable before any source is
                // requested.
                this.downstream.onSubscribe(this);
                int p = this.prefetch;
                // Integer.MAX_VALUE means unbounded: everything is requested up front, and the
                // inner paths skip their one-at-a-time requests.
                if (p == Integer.MAX_VALUE) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.request((long)p);
                }
            }

        }

        @Override
        public void onNext(ResultCallback4 t) {
            // Counted before subscribing, because the inner source may finish synchronously inside
            // onResult and decrement the count.
            this.getAndIncrement();
            MergeCompletable.MergeSubscriber.InnerObserver inner = new MergeCompletable.MergeSubscriber.InnerObserver();
            this.set.add(inner);
            t.onResult(inner);
        }

        @Override
        public void onError(Throwable t) {
            if (!this.delayErrors) {
                this.set.dispose();
                if (this.errors.addThrowable(t)) {
                    // getAndSet(0) zeroes the counter so later decrements cannot reach zero again;
                    // only the call that sees a positive value signals downstream.
                    if (this.getAndSet(0) > 0) {
                        this.downstream.onError(this.errors.terminate());
                    }
                } else {
                    // The collector is already terminated, so the error cannot reach downstream
                    // and goes to the global plugin handler.
                    RxJavaPlugins2.onError(t);
                }
            } else if (this.errors.addThrowable(t)) {
                // With delayed errors, an upstream error only ends upstream's share; downstream
                // hears it once every inner source has finished.
                if (this.decrementAndGet() == 0) {
                    this.downstream.onError(this.errors.terminate());
                }
            } else {
                RxJavaPlugins2.onError(t);
            }

        }

        @Override
        public void onComplete() {
            // Releases upstream's share; if this was the last party, any errors collected from
            // inner sources are still reported.
            if (this.decrementAndGet() == 0) {
                Throwable ex = this.errors.get();
                if (ex != null) {
                    this.downstream.onError(this.errors.terminate());
                } else {
                    this.downstream.onComplete();
                }
            }

        }

        @Override
        public void dispose() {
            this.upstream.cancel();
            this.set.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.set.isDisposed();
        }

        public void innerError(MergeCompletable.MergeSubscriber.InnerObserver inner, Throwable t) {
            // Removed first, so the set tracks only inner sources that are still running.
            this.set.delete(inner);
            if (!this.delayErrors) {
                // Immediate mode stops upstream and cancels every other inner source before the
                // error is reported.
                this.upstream.cancel();
                this.set.dispose();
                if (this.errors.addThrowable(t)) {
                    if (this.getAndSet(0) > 0) {
                        this.downstream.onError(this.errors.terminate());
                    }
                } else {
                    RxJavaPlugins2.onError(t);
                }
            } else {
                if (this.errors.addThrowable(t)) {
                    if (this.decrementAndGet() == 0) {
                        this.downstream.onError(this.errors.terminate());
                        return;
                    }

                    // The failed source freed a slot, so one more source is requested when
                    // concurrency is bounded.
                    if (this.prefetch != Integer.MAX_VALUE) {
                        this.upstream.request(1L);
                    }
                } else {
                    RxJavaPlugins2.onError(t);
                }

            }
        }

        public void innerComplete(MergeCompletable.MergeSubscriber.InnerObserver inner) {
            this.set.delete(inner);
            if (this.decrementAndGet() == 0) {
                Throwable ex = this.errors.get();
                if (ex != null) {
                    this.downstream.onError(ex);
                } else {
                    this.downstream.onComplete();
                }
            } else if (this.prefetch != Integer.MAX_VALUE) {
                this.upstream.request(1L);
            }

        }

        /**
         * Per-source observer; the AtomicReference holds the disposable the source hands over,
         * which is set at most once and is disposed through this reference.
         */
        public final class InnerObserver extends AtomicReference<Disposable3> implements CompletableObserver2, Disposable3 {
            public static final long serialVersionUID = 251330541679988317L;

            @Override
            public void onSubscribe(Disposable3 d) {
                DisposableHelper2.setOnce(this, d);
            }

            @Override
            public void onError(Throwable t) {
                MergeSubscriber.this.innerError(this, t);
            }

            @Override
            public void onComplete() {
                MergeSubscriber.this.innerComplete(this);
            }

            @Override
            public void dispose() {
                DisposableHelper2.dispose(this);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper2.isDisposed(this.get());
            }
        }
    }
}
