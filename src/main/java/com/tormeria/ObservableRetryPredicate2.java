/*
 * Subscribes to the source again after an error, as long as retries remain and the predicate
 * accepts the error. subscribeActual gives the downstream one SequentialDisposable2, and
 * RetryObserver swaps its content on each new subscription. Disposing the downstream therefore
 * stops the current attempt and blocks later ones. RetryObserver uses its AtomicInteger value as a
 * counter, so re-subscription runs in a loop and not by recursion.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subscribes to the source again if the given predicate returns true.
 *
 * @param <T> the value type
 */
public final class ObservableRetryPredicate2<T> extends AbstractObservableOperator<T, T> {
    public final Predicate2<? super Throwable> predicate;
    public final long count;
    public ObservableRetryPredicate2(Observable3<T> source, long count, Predicate2<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        SequentialDisposable2 sd = new SequentialDisposable2();
        // The downstream gets the arbiter before the first subscription, so it can dispose early;
        // subscribeNext checks the arbiter before every subscribe.
        observer.onSubscribe(sd);

        RetryObserver<T> rs = new RetryObserver<T>(observer, count, predicate, sd, source);
        rs.subscribeNext();
    }

    public static final class RetryObserver<T>
    extends AtomicInteger
    implements Observer2<T> {

        public static final long SERIAL_VERSION_ID = -7098360935104053232L;

        public final Observer2<? super T> downstream;

        public final SequentialDisposable2 arbiter;

        public final ObservableSource2<? extends T> source;

        public final Predicate2<? super Throwable> predicate;

        /**
         * Retries left; Long.MAX_VALUE means unlimited and is never decremented.
         */
        public long remaining;

        public RetryObserver(Observer2<? super T> downstream, long count, Predicate2<? super Throwable> predicate,
                                 SequentialDisposable2 arbiter, ObservableSource2<? extends T> source) {
            this.downstream = downstream;
            this.arbiter = arbiter;
            this.source = source;
            this.predicate = predicate;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            arbiter.replace(d);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // The budget is read and lowered before the predicate runs; with count 2, the first
            // error leaves 1, the second leaves 0, and the third finds r == 0 and goes straight
            // downstream.
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r == 0) {
                downstream.onError(t);
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // When the predicate throws, the downstream gets both the original error and the
                // predicate's error together; fatal errors are rethrown by throwIfFatal instead.
                downstream.onError(new CompositeException2(t, e));
                return;
            }

            if (!b) {
                downstream.onError(t);
                return;
            }

            subscribeNext();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        public void subscribeNext() {
            // Only the call that raises the counter from 0 runs the loop; a call made while
            // source.subscribe is still running, such as from a synchronous error, just increments
            // the counter.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (arbiter.isDisposed()) {
                        return;
                    }

                    source.subscribe(this);

                    // Subtracts the calls handled so far: the counter is at 1 and a synchronous
                    // error raises it to 2, so addAndGet(-1) gives 1 and the loop subscribes
                    // again, then the next pass reaches 0 and exits.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }

}
