/*
 * A sampling operator. Every period it sends downstream the latest upstream value received since
 * the last tick, and each value that is overwritten before a tick can go to onDropped. The latest
 * value lives in the AtomicReference that the main observer extends, where null means nothing is
 * pending. A periodic timer is started when the upstream subscribes. emitLast chooses whether a
 * value still pending at completion is sent (SampleEmitLast) or discarded (SampleNoLast).
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSamplePeriodic<T> extends AbstractObservableOperator<T, T> {

    public final long period;

    public final TimeUnit unit;

    public final Scheduler scheduler;

    public final ThrowingConsumer<? super T> onDropped;

    public final boolean emitLast;

    public ObservableSamplePeriodic(
        ObservableSource2<T> source,
        long period,
        TimeUnit unit,
        Scheduler scheduler,
        boolean emitLast,
        ThrowingConsumer<? super T> onDropped) {
        super(source);
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.emitLast = emitLast;
        this.onDropped = onDropped;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        // The downstream is wrapped because ticks arrive on the scheduler's thread while errors
        // and completion arrive on the upstream's thread.
        SerializedObserver<T> serial = new SerializedObserver<>(observer);
        if (emitLast) {
            source.subscribe(new SampleEmitLast<>(serial, period, unit, scheduler, onDropped));
        } else {
            source.subscribe(new SampleNoLast<>(serial, period, unit, scheduler, onDropped));
        }
    }


    public abstract static class SampleMainObserver<T> extends AtomicReference<T>
            implements Observer2<T>, Disposable2, Runnable {

        public static final long serialVersionUID = -3517602651313910099L;

        public final Observer2<? super T> downstream;

        public final long period;

        public final TimeUnit unit;

        public final Scheduler scheduler;

        public final AtomicReference<Disposable2> timer = new AtomicReference<>();

        public final ThrowingConsumer<? super T> onDropped;

        public Disposable2 upstream;

        public SampleMainObserver(
                Observer2<? super T> actual,
                long period,
                TimeUnit unit,
                Scheduler scheduler,
                ThrowingConsumer<? super T> onDropped) {
            this.downstream = actual;
            this.period = period;
            this.unit = unit;
            this.scheduler = scheduler;
            this.onDropped = onDropped;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Only a valid first upstream is accepted. In that case the downstream receives this
            // observer as its disposable before the timer starts.
            final boolean b =
                    DisposableHelper.validate(this.upstream, d);
            if (b) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
                Scheduler sch = this.scheduler;
                long p = this.period;
                // The first tick comes one period after subscription and then once per period. For
                // example, with 100 ms the ticks fall at 100, 200 and 300 ms.
                d = sch.schedulePeriodicallyDirect(this, p, p, unit);
                // The timer's disposable is stored so cancelTimer can stop it on completion, error
                // or dispose.
                DisposableHelper.replace(this.timer, d);
            }
        }

        @Override
        public void onNext(T value) {
            // A new value replaces the pending one, and the replaced value goes to onDropped if
            // one is given. If onDropped throws, the timer and upstream are cancelled and the
            // downstream gets the error.
            final T old = getAndSet(value);
            if (old != null && onDropped != null) {
                try {
                    onDropped.accept(old);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    cancelTimer();
                    upstream.dispose();
                    downstream.onError(e);
                    return;
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors pass through at once, and any pending value is never emitted.
            cancelTimer();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            cancelTimer();
            complete();
        }

        @Override
        public boolean isDisposed() {
            // Disposal state comes only from the upstream. The timer is not consulted.
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            cancelTimer();
            upstream.dispose();
        }


        public void cancelTimer() {
            DisposableHelper.dispose(timer);
        }

        public void emitLatest() {
            // getAndSet(null) takes the pending value atomically, so each value is emitted at most
            // once even when a tick and completion race.
            T value = getAndSet(null);
            if (value != null) {
                downstream.onNext(value);
            }
        }

        public abstract void complete();
    }

    public static final class SampleNoLast<T> extends SampleMainObserver<T> {

        public static final long serialVersionUID = -7139995637533111443L;

        public SampleNoLast(
                Observer2<? super T> actual,
                long period,
                TimeUnit unit,
                Scheduler scheduler,
                ThrowingConsumer<? super T> onDropped) {
            super(actual, period, unit, scheduler, onDropped);
        }

        @Override
        public void complete() {
            downstream.onComplete();
        }

        /**
         * Each tick sends the pending value, if any. complete just completes, so a value still
         * pending then is lost.
         */
        @Override
        public void run() {
            emitLatest();
        }
    }

    public static final class SampleEmitLast<T> extends SampleMainObserver<T> {

        public static final long serialVersionUID = -7139995637533111443L;

        /**
         * Starts at 1 for the live upstream. A tick raises it to 2 while it works, and whichever
         * side brings it to 0 sends onComplete. For example, completion between ticks goes 1 to 0
         * and completes. A tick after that sees 0 to 1, not 2, and skips. Completion during a tick
         * goes 2 to 1, then the tick's own decrement goes 1 to 0 and completes.
         */
        public final AtomicInteger wip;

        public SampleEmitLast(
                Observer2<? super T> actual,
                long period,
                TimeUnit unit,
                Scheduler scheduler,
                ThrowingConsumer<? super T> onDropped) {
            super(actual, period, unit, scheduler, onDropped);
            wip = new AtomicInteger(1);
        }

        @Override
        public void complete() {
            // The last pending value is emitted before completion. That is the difference from
            // SampleNoLast.
            emitLatest();
            if (wip.decrementAndGet() == 0) {
                downstream.onComplete();
            }
        }

        @Override
        public void run() {
            if (wip.incrementAndGet() == 2) {
                emitLatest();
                if (wip.decrementAndGet() == 0) {
                    downstream.onComplete();
                }
            }
        }
    }
}
