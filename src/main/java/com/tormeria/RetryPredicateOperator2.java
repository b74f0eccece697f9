/*
 * Resubscribes to the source after each error for as long as a predicate, given the attempt number
 * and the error, agrees. Downstream receives one SerialDisposable up front. Each upstream
 * subscription replaces the previous one in it, so disposing it stops the current attempt and any
 * further retries. Values from every attempt are forwarded as they arrive.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryPredicateOperator2<T> extends AbstractObservableOperator<T, T> {
    public final BiPredicate<? super Integer, ? super Throwable> predicate;

    public RetryPredicateOperator2(Observable3<T> source, BiPredicate<? super Integer, ? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        SerialDisposable disposables = new SerialDisposable();
        observer.onSubscribe(disposables);

        RetrySubscriber<T> rs = new RetrySubscriber<>(observer, predicate, disposables, source);
        rs.resubscribe();
    }

    /**
     * Uses its AtomicInteger value as a work counter, so a retry triggered while source.subscribe
     * is still running loops in resubscribe instead of nesting calls.
     */
    public static final class RetrySubscriber<T> extends AtomicInteger implements Observer2<T> {

        public static final long serialVersionUID = -7098360935104053232L;

        public final Observer2<? super T> actual;

        public final SerialDisposable disposables;

        public final ObservableSource2<? extends T> source;

        public final BiPredicate<? super Integer, ? super Throwable> predicate;

        public int retryCount;

        public RetrySubscriber(Observer2<? super T> actual, BiPredicate<? super Integer, ? super Throwable> predicate,
                SerialDisposable disposables, ObservableSource2<? extends T> source) {
            this.actual = actual;
            this.disposables = disposables;
            this.source = source;
            this.predicate = predicate;
        }

        public void resubscribe() {
            // Only the caller that moves the counter from 0 runs the loop. Later callers just add
            // to it, and the loop subscribes once more for each of them.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposables.isDisposed()) {
                        return;
                    }
                    source.subscribe(this);
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            disposables.set(d);
        }

        @Override
        public void onNext(T value) {
            actual.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            try {
                // retryCount is incremented first, so the first error is tested with 1. Example:
                // with the predicate n < 3, errors 1 and 2 cause retries and error 3 goes
                // downstream, after three subscriptions in all.
                b = predicate.test(++retryCount, e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A throwing predicate ends the stream with both the original error and the
                // predicate's exception.
                actual.onError(new CompositeException2(e, ex));
                return;
            }
            if (!b) {
                actual.onError(e);
                return;
            }
            resubscribe();
        }

        @Override
        public void onComplete() {
            actual.onComplete();
        }
    }
}
