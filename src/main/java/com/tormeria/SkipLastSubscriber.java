/*
 * Re-subscribes to the source after each completion, so its items are replayed a set number of
 * times before the downstream completes. subscribeActual hands the downstream one
 * SerialDisposable, and each upstream onSubscribe swaps its disposable into that holder. onNext
 * and onError pass straight through; onComplete counts down and either subscribes again or
 * completes.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkipLastSubscriber<T> extends AbstractObservableOperator<T, T> {

    public final long count;

    public SkipLastSubscriber(Observable3<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer2<? super T> s) {
        SerialDisposable sa = new SerialDisposable();
        s.onSubscribe(sa);

        // With count 3, remaining starts at 2; the first two completions step it to 1 and 0 and
        // re-subscribe, and the third sees 0 and completes. Long.MAX_VALUE never counts down.
        final RepeatSubscriber<T> rs = new RepeatSubscriber<T>(s, count == Long.MAX_VALUE ? Long.MAX_VALUE : count - 1, sa, source);
        rs.drain();
    }

    public static final class RepeatSubscriber<T> extends AtomicInteger
            implements Observer2<T> {

        public static final long serialVersionUID = -7098360935104053232L;
        public final Observer2<? super T> downstream;
        public final SerialDisposable upstreamDisposable;
        public final ObservableSource2<? extends T> source;
        public long remaining;

        public RepeatSubscriber(Observer2<? super T> actual, long remaining, SerialDisposable sd,
                         ObservableSource2<? extends T> source) {
            this.downstream = actual;
            this.upstreamDisposable = sd;
            this.source = source;
            this.remaining = remaining;
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }
        @Override
        public void onSubscribe(Disposable2 s) {
            upstreamDisposable.replace(s);
        }

        /**
         * Resubscribes to the source until no more resubscriptions are pending.
         */
        public void drain() {
            // Only the first caller loops; a completion arriving synchronously inside
            // source.subscribe raises the counter instead of recursing, and the loop then
            // subscribes again.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    // Re-subscribing stops once the downstream has disposed.
                    if (upstreamDisposable.isDisposed()) {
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
        public void onComplete() {
            // remaining is checked before it is decremented, so only a value of 0 completes the
            // downstream.
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r != 0) {
                drain();
            } else {
                downstream.onComplete();
            }
        }
    }
}
