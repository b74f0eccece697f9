/*
 * Parallel filter operator whose predicate failures are resolved by a handler. subscribe wraps
 * each downstream rail in a filter subscriber, choosing the conditional variant when the rail
 * supports tryOnNext, and then subscribes the source with those wrappers. When the predicate
 * throws, retryHandler gets the per-item attempt count and the error, and returns STOP, RETRY,
 * SKIP or another value, which is treated as an error. Any item not passed on is replaced by a
 * request(1) upstream, so downstream demand is kept.
 */
package com.tormeria;

public final class ParallelFilterRetry<T> extends ParallelFlowable<T> {

    public final ParallelFlowable<T> source;

    public final Predicate3<? super T> predicate;

    public final BiFunction<? super Long, ? super Throwable, RetryDecision> retryHandler;

    public ParallelFilterRetry(ParallelFlowable<T> source, Predicate3<? super T> predicate, BiFunction<? super Long, ? super Throwable, RetryDecision> retryHandler) {
        this.source = source;
        this.predicate = predicate;
        this.retryHandler = retryHandler;
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(Subscriber<? super T>[] subscribers) {
        // When validate returns false, nothing is subscribed to the source.
        if (!validate(subscribers)) {
            return;
        }
        int n = subscribers.length;

        @SuppressWarnings("unchecked")
        Subscriber<T>[] parents = new Subscriber[n];

        for (int i = 0; i < n; i++) {
            Subscriber<? super T> s = subscribers[i];
            // The conditional wrapper forwards to the downstream's tryOnNext. A rejection there
            // also leads to a replacement request.
            if (s instanceof ConditionalSubscriber3) {
                parents[i] = new ConditionalFilterSubscriber<>((ConditionalSubscriber3<? super T>) s, predicate, retryHandler);
            } else {
                parents[i] = new FilterSubscriber<>(s, predicate, retryHandler);
            }
        }

        source.subscribe(parents);
    }

    /**
     * Holds the state and upstream passing shared by both rail subscribers. request and cancel go
     * straight to the upstream subscription.
     */
    public static abstract class BaseFilterSubscriber<T> implements ConditionalSubscriber3<T>, Subscription {
        public final Predicate3<? super T> predicate;
        public final BiFunction<? super Long, ? super Throwable, RetryDecision> retryHandler;
        public Subscription upstream;

        public boolean done;

        public BaseFilterSubscriber(Predicate3<? super T> predicate, BiFunction<? super Long, ? super Throwable, RetryDecision> retryHandler) {
            this.predicate = predicate;
            this.retryHandler = retryHandler;
        }

        @Override
        public final void onNext(T item) {
            // A false result covers a failed predicate, a SKIP, a STOP, an error or a downstream
            // rejection. After STOP or an error, done is set, so no replacement is requested.
            if (!tryOnNext(item)) {
                if (!done) {
                    upstream.request(1);
                }
            }
        }

        @Override
        public final void request(long n) {
            upstream.request(n);
        }

        @Override
        public final void cancel() {
            upstream.cancel();
        }
    }


    public static final class FilterSubscriber<T> extends BaseFilterSubscriber<T> {

        public final Subscriber<? super T> downstream;

        public FilterSubscriber(Subscriber<? super T> downstream, Predicate3<? super T> predicate, BiFunction<? super Long, ? super Throwable, RetryDecision> retryHandler) {
            super(predicate, retryHandler);
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // upstream is set and downstream is told only when SubscriptionHelper2.validate
            // accepts the new subscription.
            if (SubscriptionHelper2.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean tryOnNext(T item) {
            if (done) {
                return false;
            }

            // The count restarts for each item, so the handler first sees 1. For example, if the
            // predicate throws twice and the handler says RETRY both times, it is called with 1
            // and then 2, and the third test decides.
            long attempts = 0L;
            for (; ; ) {
                boolean b;
                try {
                    b = predicate.test(item);
                } catch (Throwable thr) {
                    ExceptionHandler.throwIfFatal(thr);

                    RetryDecision action;

                    // A handler that throws or returns null ends the rail. Upstream is cancelled,
                    // and both errors go downstream together as a CompositeException.
                    try {
                        action = ObjectHelper.requireNonNull(
                                retryHandler.apply(++attempts, thr),
                                "The errorHandler returned a null item"
                        );
                    } catch (Throwable exc) {
                        ExceptionHandler.throwIfFatal(exc);
                        this.cancel();
                        this.onError(new CompositeException(thr, exc));
                        return false;
                    }

                    // STOP cancels and completes. RETRY tests the same item again, for as long as
                    // the handler keeps returning it. SKIP drops the item, and onNext then
                    // requests a replacement. Any other value cancels and forwards the predicate's
                    // error.
                    switch (action) {
                        case STOP:
                            this.cancel();
                            this.onComplete();
                            return false;
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        default:
                            this.cancel();
                            this.onError(thr);
                            return false;
                    }
                }

                // A passed item is emitted and reported as taken, so no replacement is requested.
                if (b) {
                    downstream.onNext(item);
                    return true;
                }

                return false;
            }
        }

        @Override
        public void onError(Throwable t) {
            // A late error goes to RxJavaPlugins.onError, never downstream. A second onComplete is
            // ignored.
            if (done) {
                RxJavaPlugins.onError(t);
            } else {
                // done is set before forwarding, so later items and signals are dropped by the
                // checks above.
                done = true;

                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }
    }

    public static final class ConditionalFilterSubscriber<T> extends BaseFilterSubscriber<T> {

        public final ConditionalSubscriber3<? super T> conditionalDownstream;

        public ConditionalFilterSubscriber(ConditionalSubscriber3<? super T> conditionalDownstream, Predicate3<? super T> predicate, BiFunction<? super Long, ? super Throwable, RetryDecision> retryHandler) {
            super(predicate, retryHandler);
            this.conditionalDownstream = conditionalDownstream;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper2.validate(this.upstream, subscription)) {

                this.upstream = subscription;

                this.conditionalDownstream.onSubscribe(this);
            }
        }

        @Override
        public boolean tryOnNext(T item) {

            if (done) {
                return false;
            }

            long attempts = 0L;
            for (; ; ) {
                boolean b;
                try {
                    b = predicate.test(item);
                } catch (Throwable thr) {
                    ExceptionHandler.throwIfFatal(thr);

                    RetryDecision action;

                    try {
                        action = ObjectHelper.requireNonNull(
                                retryHandler.apply(++attempts, thr),
                                "The errorHandler returned a null item"
                        );
                    } catch (Throwable exc) {
                        ExceptionHandler.throwIfFatal(exc);
                        this.cancel();
                        this.onError(new CompositeException(thr, exc));
                        return false;
                    }

                    switch (action) {
                        case STOP:
                            this.cancel();
                            this.onComplete();
                            return false;
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        default:
                            this.cancel();
                            this.onError(thr);
                            return false;
                    }
                }

                // The downstream is consulted only when the predicate passed, and its answer
                // decides whether a replacement is requested.
                return b && conditionalDownstream.tryOnNext(item);
            }
        }

        @Override
        public void onError(Throwable t) {
            // As in FilterSubscriber, an error after termination goes to RxJavaPlugins.onError
            // instead of downstream.
            if (done) {
                RxJavaPlugins.onError(t);
            } else {
                done = true;

                conditionalDownstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;

                conditionalDownstream.onComplete();
            }
        }
    }
}
