/*
 * Wraps each upstream item in a TimedValue that carries the time since the previous item, or since
 * subscription for the first item, read from the scheduler's clock in the given unit. The observer
 * also acts as the downstream's disposable and forwards dispose and isDisposed to upstream.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;

public final class ObservableTimeInterval<T> extends AbstractObservable<T, TimedValue<T>> {
    public final Scheduler scheduler;
    public final TimeUnit unit;

    public ObservableTimeInterval(SubscribeSource<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super TimedValue<T>> s) {
        source.subscribe(new TimeIntervalObserver<T>(s, unit, scheduler));
    }

    public static final class TimeIntervalObserver<T> implements FlowableEmitter<T>, Disposable3 {
        public final FlowableEmitter<? super TimedValue<T>> downstream;
        public final Scheduler scheduler;
        public final TimeUnit unit;

        public Disposable3 upstream;

        public long lastTime;

        public TimeIntervalObserver(FlowableEmitter<? super TimedValue<T>> actual, TimeUnit unit, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
            this.unit = unit;
        }

        @Override
        public void onSubscribe(Disposable3 s) {
            // validate rejects a second subscription, so only the first one sets the start time.
            if (DisposableHelper2.validate(this.upstream, s)) {
                this.upstream = s;
                // The clock is read before downstream is told, so the first item's delta counts
                // from this point.
                lastTime = scheduler.now(unit);
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            long now = scheduler.now(unit);
            long last = lastTime;
            lastTime = now;
            // Example: the clock reads 100 at subscribe, then 130 and 145 at two items, which
            // gives deltas of 30 and 15 in unit.
            long delta = now - last;
            TimedValue<T> li = new TimedValue<T>(t, delta, unit);
            downstream.onNext(li);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
