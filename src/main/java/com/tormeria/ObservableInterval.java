/*
 * Emits 0, 1, 2 and so on to the observer on a periodic schedule: the first tick comes after
 * initialDelay, then one every period in unit. TimerObserver is both the scheduled Runnable and
 * the downstream's Disposable. It holds the schedule handle in its own reference, so dispose() can
 * cancel the schedule and run() can skip ticks after disposal.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableInterval extends Observable3<Long> {

    public final Scheduler scheduler;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ObservableInterval(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer2<? super Long> observer) {
        TimerObserver timerObserver = new TimerObserver(observer);
        // The downstream receives the disposable before any tick is scheduled, so it can cancel
        // before the first emission.
        observer.onSubscribe(timerObserver);
        Scheduler scheduler = this.scheduler;
        if (scheduler instanceof TrampolineScheduler) {
            // this scheduler type schedules the periodic task through one of its workers
            Scheduler.Worker w = scheduler.createWorker();
            timerObserver.setResource(w);
            w.schedulePeriodically(timerObserver, initialDelay, period, unit);
        } else {
            Disposable3 disposable = scheduler.schedulePeriodicallyDirect(timerObserver, initialDelay, period, unit);
            timerObserver.setResource(disposable);
        }
    }

    public static final class TimerObserver extends AtomicReference<Disposable3> implements Disposable3, Runnable {

        public static final long serialVersionUID = 346773832286157679L;

        public final Observer2<? super Long> downstream;

        public long count;

        public TimerObserver(Observer2<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void run() {
            if (get() != DisposableHelper.DISPOSED) {
                // count is read before it is incremented, so the first tick delivers 0, the next
                // 1, and so on.
                downstream.onNext(count++);
            }
        }

        public void setResource(Disposable3 d) {
            DisposableHelper.set(this, d);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
