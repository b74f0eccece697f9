/*
 * Emits 0L once, after delay in unit has passed on scheduler. subscribeActual gives the observer a
 * TimerDisposable before scheduling. It then stores the Disposable returned by scheduleDirect
 * inside it through DisposableHelper2.set, so the observer holds one handle for the pending task.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleTimer extends Single4<Long> {
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public SingleTimer(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super Long> observer) {
        TimerDisposable d = new TimerDisposable(observer);
        // onSubscribe runs before the task is scheduled, so the observer has the handle even
        // before scheduleDirect returns.
        observer.onSubscribe(d);
        d.setResource(scheduler.scheduleDirect(d, delay, unit));
    }

    public static final class TimerDisposable extends AtomicReference<Disposable3>
    implements Disposable3, Runnable {
        public static final long serialVersionUID = 2875964065294031672L;

        public final SingleObserver2<? super Long> downstream;

        public TimerDisposable(SingleObserver2<? super Long> downstream){
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        public void setResource(Disposable3 resource) {
            DisposableHelper2.set(this, resource);
        }

        @Override
        public void run() {
            // The emitted value is always 0L, not the elapsed time.
            downstream.onSuccess(0L);
        }
    }
}
