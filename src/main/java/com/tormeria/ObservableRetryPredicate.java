/*
 * Resubscribes to the source after an error while retries remain and the predicate accepts the
 * error; otherwise the error goes downstream. Items and completion pass through unchanged. The
 * observer first receives a SequentialDisposable that always holds the current attempt, so
 * disposing it stops any further retries. The AtomicInteger counter turns an error raised during
 * subscribe into another pass of a loop instead of deeper recursion.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableRetryPredicate<T> extends AbstractObservableOperator<T, T> {

    public final Predicate3<? super Throwable> predicate;

    public final long count;

    public ObservableRetryPredicate(ObservableSource2<T> source, long count, Predicate3<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        SequentialDisposable sa = new SequentialDisposable();
        observer.onSubscribe(sa);

        RetryObserver<T> rs = new RetryObserver<T>(observer, count, predicate, sa, source);
        rs.resubscribe();
    }

    public static final class RetryObserver<T>
            extends AtomicInteger
            implements Observer4<T> {

        public static final long SERIAL_VERSION = -7098360935104053232L;

        public final Observer4<? super T> downstream;

        public final SequentialDisposable arbiter;

        public final ObservableSource2<? extends T> source;

        public final Predicate3<? super Throwable> predicate;

        /**
         * Retries left; Long.MAX_VALUE means unlimited and is never decremented.
         */
        public long remaining;

        public RetryObserver(Observer4<? super T> downstream, long count,
                      Predicate3<? super Throwable> predicate, SequentialDisposable sa, ObservableSource2<? extends T> source) {
            this.downstream = downstream;
            this.arbiter = sa;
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
        public void onError(Throwable e) {
            // The budget is checked before the predicate: with count 2, the first two errors each
            // retry (2 to 1, then 1 to 0), and the third sees 0 and goes downstream; an error the
            // predicate rejects still uses up one retry.
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r == 0) {
                downstream.onError(e);
                return;
            }

            boolean b;

            try {
                b = predicate.test(e);
            } catch (Throwable ex) {
                // A non-fatal failure in the predicate is reported together with the source error
                // in one CompositeException.
                Exceptions2.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            if (!b) {
                downstream.onError(e);
                return;
            }

            resubscribe();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        /**
         * Only the caller that moves the counter up from 0 runs the loop; a resubscribe made
         * during source.subscribe just bumps the counter, and addAndGet(-missed) keeps the loop
         * going until no requests are left.
         */
        public void resubscribe() {
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    // Stops once the downstream has disposed the arbiter, so no new attempt starts
                    // after that.
                    if (arbiter.isDisposed()) {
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
    }
}
