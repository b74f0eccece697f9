/*
 * Filters each rail of a parallel stream with a predicate, passing on matching items and asking an
 * error handler what to do when the predicate throws. subscribe wraps every downstream subscriber
 * in a per-rail filter subscriber and subscribes the source with those wrappers, so rail i of the
 * source feeds subscriber i. Each wrapper forwards requests and cancellation straight to its
 * upstream, and when an item is dropped it requests one more so the downstream's demand stays
 * whole. Conditional downstreams get a variant whose result also reflects the downstream's own
 * tryOnNext.
 */
package com.tormeria;

import java.util.Objects;

public final class ParallelFilter<T> extends ParallelFlowable<T> {

    /**
     * Provides the rails; its parallelism is reported as this operator's own.
     */
    public final ParallelFlowable<T> source;

    public final Predicate3<? super T> predicate;

    /**
     * Called with the number of failed predicate attempts on the current item, starting at 1, and
     * the thrown exception; the RetryDecision it returns picks what happens next.
     */
    public final BiFunction<? super Long, ? super Throwable, RetryDecision> errorHandler;

    public ParallelFilter(ParallelFlowable<T> source, Predicate3<? super T> predicate,
                          BiFunction<? super Long, ? super Throwable, RetryDecision> errorHandler) {
        this.source = source;
        this.predicate = predicate;
        this.errorHandler = errorHandler;
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(Subscriber<? super T>[] subscribers) {
        // The array returned by this hook replaces the argument, and only that array is validated
        // and wrapped.
        subscribers = RxJavaPlugins.onSubscribe(this, subscribers);

        // When validate returns false, nothing is subscribed to the source.
        if (!validate(subscribers)) {
            return;
        }

        int n = subscribers.length;
        Subscriber<? super T>[] parents = new Subscriber[n];

        for (int i = 0; i < n; i++) {
            Subscriber<? super T> s = subscribers[i];
            // ConditionalSubscriber3 subscribers get the conditional wrapper, so their own tryOnNext result reaches the
            // upstream.
            if (s instanceof ConditionalSubscriber3) {
                parents[i] = new ConditionalFilterSubscriber<>((ConditionalSubscriber3<? super T>) s, predicate, errorHandler);
            } else {
                parents[i] = new FilterSubscriber<>(s, predicate, errorHandler);
            }
        }

        source.subscribe(parents);
    }

    public abstract static class FilterSubscriberBase<T> implements ConditionalSubscriber3<T>, Subscription {

        public final Predicate3<? super T> predicate;
        public final BiFunction<? super Long, ? super Throwable, RetryDecision> errorHandler;

        /**
         * Set once in onSubscribe; request, cancel and the replacement request in onNext all go
         * through it.
         */
        public Subscription upstream;

        /**
         * Becomes true on the first onComplete or onError, including those raised from tryOnNext
         * after STOP or a failure; after that tryOnNext returns false at once and onNext stops
         * requesting.
         */
        public boolean done;

        public FilterSubscriberBase(Predicate3<? super T> predicate, BiFunction<? super Long, ? super Throwable, RetryDecision> errorHandler) {
            this.predicate = predicate;
            this.errorHandler = errorHandler;
        }

        @Override
        public final void cancel() {
            // upstream is null until onSubscribe accepts a subscription; cancel before that throws
            // NullPointerException.
            upstream.cancel();
        }

        @Override
        public final void onNext(T t) {
            // A rejected item used up one unit of demand, so one more is requested: if the
            // downstream requested 5 and 2 items fail the predicate, the two extra requests still
            // let up to 5 arrive.
            if (!tryOnNext(t) && !done) {
                upstream.request(1L);
            }
        }

        @Override
        public final void request(long n) {
            upstream.request(n);
        }
    }

    public static final class FilterSubscriber<T> extends FilterSubscriberBase<T> {
        public final Subscriber<? super T> downstream;

        public FilterSubscriber(Subscriber<? super T> actual, Predicate3<? super T> predicate,
                                BiFunction<? super Long, ? super Throwable, RetryDecision> errorHandler) {
            super(predicate, errorHandler);
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // upstream is set only when SubscriptionHelper.validate accepts s; otherwise the downstream is not told.
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            // Counts predicate failures for this item only and restarts at 0 for each item.
            long retries = 0L;

            // Trace: with a predicate that always throws and a handler returning RETRY while
            // retries < 3, the item is tested three times, gets RETRY at 1 and 2 and SKIP at 3,
            // and false is returned so onNext requests a replacement.
            for (;;) {
                boolean b;
                try {
                    b = predicate.test(t);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);

                    RetryDecision a;
                    try {
                        retries++;
                        // A null decision makes requireNonNull throw inside this try, so it is
                        // handled like a handler that threw.
                        a = Objects.requireNonNull(errorHandler.apply(retries, ex), "The errorHandler returned a null ParallelFailureHandling");
                    } catch (Throwable exc) {
                        Exceptions.throwIfFatal(exc);
                        // Upstream is cancelled before the error goes down, and the composite
                        // keeps both the predicate failure and the handler failure.
                        cancel();
                        onError(new CompositeException(ex, exc));
                        return false;
                    }

                    switch (a) {
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        // STOP ends the rail as a normal completion: the item is dropped, upstream
                        // is cancelled and the downstream completes.
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        // Any decision other than RETRY, SKIP or STOP reports the original
                        // predicate exception, not a wrapped one.
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }
                if (b) {
                    // Returning true tells onNext the item was delivered, so no replacement is
                    // requested.
                    downstream.onNext(t);
                    return true;
                }
                break;
            }

            return false;
        }

        @Override
        public void onComplete() {
            // A second completion is ignored, while a late error is sent to RxJavaPlugins.onError.
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal event never reaches downstream; the late error goes to RxJavaPlugins.onError
            // instead.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

    }

    /**
     * Uses the same predicate and retry handling as FilterSubscriber; only the last step differs,
     * as a passing item is offered through the downstream's tryOnNext.
     */
    public static final class ConditionalFilterSubscriber<T> extends FilterSubscriberBase<T> {

        public final ConditionalSubscriber3<? super T> downstream;

        public ConditionalFilterSubscriber(ConditionalSubscriber3<? super T> actual, Predicate3<? super T> predicate,
                                           BiFunction<? super Long, ? super Throwable, RetryDecision> errorHandler) {
            super(predicate, errorHandler);
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }
            long retries = 0L;
            for (;;) {
                boolean b;

                try {
                    b = predicate.test(t);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);

                    RetryDecision a;
                    try {
                        retries++;
                        a = Objects.requireNonNull(errorHandler.apply(retries, ex), "The errorHandler returned a null ParallelFailureHandling");
                    } catch (Throwable exc2) {
                        Exceptions.throwIfFatal(exc2);
                        cancel();
                        onError(new CompositeException(ex, exc2));
                        return false;
                    }

                    switch (a) {
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }

                // downstream.tryOnNext runs only when the predicate passes; false from either side lets
                // onNext request another item.
                return b && downstream.tryOnNext(t);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // Same done guard as FilterSubscriber.onError: after STOP or an earlier error, a
            // further error does not reach the downstream.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }
    }
}
