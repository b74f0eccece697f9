/*
 * Maps each item of a Flowable2 to a ResultCallback4, subscribes an inner observer to it, and
 * completes the downstream CompletableObserver2 once the upstream and every subscribed inner
 * source have finished. The main observer's atomic integer counts active parties: it starts at 1
 * for the upstream, rises by one per mapped item and falls on each upstream or inner termination.
 * The terminal signal is sent when the count reaches zero, or at once on a non-delayed error.
 * Errors gather in an ErrorCollector.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableFlatMapCompletableCompletable<T> extends Observable2
  implements SourceProvider<T> {

    public final Flowable2<T> source;

    public final MapFunction<? super T, ? extends ResultCallback4> mapper;

    /**
     * When true, errors wait until all active parties have finished; when false, the first error
     * disposes everything.
     */
    public final boolean delayErrors;

    /**
     * Initial request size; Integer.MAX_VALUE requests everything and turns off the one-by-one
     * refill.
     */
    public final int prefetch;

    public FlowableFlatMapCompletableCompletable(Flowable2<T> source,
MapFunction<? super T, ? extends ResultCallback4> mapper, boolean delayErrors, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        source.subscribe(new FlatMapCompletableMainObserver<>(observer, mapper, delayErrors, prefetch));
    }

    @Override
    public Flowable2<T> getSource() {
        // Exposes the same mapping as a Flowable2 through a FlatMapCompletableFlowable, passed
        // through the assembly hook.
        return RxJavaPlugins2.onAssembly(new FlatMapCompletableFlowable<>(source, mapper, delayErrors, prefetch));
    }

    public static final class FlatMapCompletableMainObserver<T>
            extends AtomicInteger implements FlowableSubscriber2<T>, Disposable3 {

        public static final long serialVersionUID = 8443155186132538303L;

        public final CompletableObserver2 downstream;

        public final ErrorCollector errors;

        public final MapFunction<? super T, ? extends ResultCallback4> mapper;

        public final boolean delayErrors;

        public final CompositeDisposable2 set;

        public final int prefetch;

        public Subscription upstream;

        public volatile boolean cancelled;

        public FlatMapCompletableMainObserver(CompletableObserver2 observer,
MapFunction<? super T, ? extends ResultCallback4> mapper, boolean delayErrors,
                int prefetch) {
            this.downstream = observer;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new ErrorCollector();
            this.set = new CompositeDisposable2();
            this.prefetch = prefetch;
            // The count starts at 1 for the still-running upstream.
            this.lazySet(1);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(this.upstream, s)) {
                this.upstream = s;

                // Downstream gets this observer as its Disposable3 before any item is requested.
                downstream.onSubscribe(this);

                int p = prefetch;
                if (p == Integer.MAX_VALUE) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.request(p);
                }
            }
        }

        @Override
        public void onNext(T value) {
            ResultCallback4 cs;

            try {
                // A throwing or null-returning mapper cancels the upstream and takes the same path
                // as an upstream error.
                cs = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                upstream.cancel();
                onError(ex);
                return;
            }

            // Counted before subscribing, so an inner source that finishes synchronously inside
            // onResult cannot drop the count to zero early.
            getAndIncrement();

            InnerObserver inner = new InnerObserver();

            // After dispose the inner source is not subscribed.
            if (!cancelled && set.add(inner)) {
                cs.onResult(inner);
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error the collector will not take is routed to RxJavaPlugins2.onError instead.
            if (errors.tryAdd(e)) {

                if (delayErrors) {
                    if (decrementAndGet() == 0) {
                        Throwable ex = errors.terminate();
                        downstream.onError(ex);
                    } else {
                        if (prefetch != Integer.MAX_VALUE) {
                            upstream.request(1);
                        }
                    }
                } else {

                    dispose();

                    // getAndSet(0) lets only the first caller that finds a positive count emit, so
                    // a second error then sees zero and stays silent.
                    if (getAndSet(0) > 0) {
                        Throwable ex = errors.terminate();

                        downstream.onError(ex);
                    }
                }
            } else {
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onComplete() {
            // Example: with two inner sources running the count is 3; the upstream and both inners
            // must each finish before it reaches 0, and collected errors, if any, are reported
            // instead of completion.
            if (decrementAndGet() == 0) {
                Throwable ex = errors.terminate();

                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
            } else {
                // Otherwise, with a bounded prefetch, one more item is requested to replace the
                // finished party.
                if (prefetch != Integer.MAX_VALUE) {
                    upstream.request(1);
                }
            }
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.cancel();
            set.dispose();
        }

        @Override
        public boolean isDisposed() {
            return set.isDisposed();
        }

        /**
         * Removes the finished inner observer from the set before the shared error handling runs.
         */
        public void innerError(FlatMapCompletableMainObserver<T>.InnerObserver inner, Throwable e) {
            set.delete(inner);
            onError(e);
        }

        public void innerComplete(FlatMapCompletableMainObserver<T>.InnerObserver inner) {
            set.delete(inner);
            onComplete();
        }

        public final class InnerObserver extends AtomicReference<Disposable3> implements CompletableObserver2, Disposable3 {

            public static final long serialVersionUID = 8606673141535671828L;

            @Override
            public boolean isDisposed() {
                return DisposableHelper2.isDisposed(get());
            }

            @Override
            public void onSubscribe(Disposable3 d) {
                DisposableHelper2.setOnce(this, d);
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
                DisposableHelper2.dispose(this);
            }
        }
    }
}
