/*
 * Emits 0L once to each subscriber after the given delay on the given scheduler. Each subscription
 * creates a TimerObserver that is both the scheduled Runnable and the Disposable handed to the
 * observer. The observer holds the scheduler's task handle, so dispose reaches the scheduled task
 * through DisposableHelper.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimerSingle extends Single3<Long> {
    public final Scheduler scheduler;
    public final long delay;
    public final TimeUnit unit;

    public TimerSingle(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super Long> observer) {
        TimerObserver timer = new TimerObserver(observer);
        // onSubscribe comes before scheduling so the observer has its Disposable before success
        // can run, even with a zero delay.
        observer.onSubscribe(timer);
        timer.setResource(scheduler.scheduleDirect(timer, delay, unit));
    }

    public static final class TimerObserver extends AtomicReference<Disposable2> implements Disposable2, Runnable {

        public static final long SERIAL_ID = 2875964065294031672L;
        public final SingleObserver<? super Long> downstream;

        public TimerObserver(final SingleObserver<? super Long> observer) {
            super();
            this.downstream = observer;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        public void setResource(Disposable2 d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public void run() {
            // The value is always 0L; the elapsed delay is not reported.
            downstream.onSuccess(0L);
        }
    }
}
