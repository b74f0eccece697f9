/*
 * Resubscribes to a source after an error while a predicate, given the running retry count and the
 * error, says to retry. The downstream gets one SequentialDisposable up front, and each new
 * upstream handle is placed in it, so disposing downstream reaches the current attempt. Values and
 * completion pass straight through; a false or throwing predicate ends the stream with the error.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryPredicateOperator<T> extends AbstractObservable<T, T> {
    public final PairPredicate<? super Integer, ? super Throwable> predicate;

    public RetryPredicateOperator(Publisher<T> source, PairPredicate<? super Integer, ? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> observer) {
        final SequentialDisposable arbiter = new SequentialDisposable();
        observer.onSubscribe(arbiter);
        final RetrySubscriber<T> rs = new RetrySubscriber<>(observer, predicate, arbiter, source);
        rs.subscribeNext();
    }

    public static final class RetrySubscriber<T> extends AtomicInteger implements FlowableEmitter<T> {
        public static final long SERIAL_UID = -7098360935104053232L;
        public final FlowableEmitter<? super T> downstream;
        public final SequentialDisposable arbiter;
        public final SubscribeSource<? extends T> source;
        public final PairPredicate<? super Integer, ? super Throwable> retryPredicate;
        /**
         * Pre-incremented before each test, so the first error is tested with 1; with a predicate
         * n < 3, errors 1 and 2 resubscribe and the third goes downstream.
         */
        public int retryCount;

        public RetrySubscriber(FlowableEmitter<? super T> downstream, PairPredicate<? super Integer, ? super Throwable> retryPredicate, SequentialDisposable arbiter, SubscribeSource<? extends T> source) {
            this.downstream = downstream;
            this.arbiter = arbiter;
            this.source = source;
            this.retryPredicate = retryPredicate;
        }

        public void subscribeNext() {
            // only one resubscription loop runs at a time; missed requests repeat it
            if (getAndIncrement() == 0) {
                int missed = 1;
                do {
                    if (arbiter.isDisposed()) {
                        return;
                    }
                    source.subscribe(this);
                    // An error delivered synchronously during subscribe re-enters subscribeNext,
                    // which only bumps the counter; this loop then resubscribes instead of nesting
                    // calls, so long retry chains do not grow the stack.
                    missed = addAndGet(-missed);
                } while (missed != 0);
            }
        }

        @Override
        public void onSubscribe(Disposable3 disposable) {
            arbiter.replace(disposable);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            boolean shouldRetry;
            try {
                shouldRetry = retryPredicate.test(++retryCount, t);
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                // The composite carries both the source error and the predicate's own failure.
                downstream.onError(new CompositeException(t, e));
                return;
            }
            if (!shouldRetry) {
                downstream.onError(t);
            } else {
                subscribeNext();
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
