/*
 * Completes a CompletableObserver2 once a delay has elapsed on the given Scheduler. Subscribing
 * creates a TimerObserver, hands it to the downstream as its Disposable3, then schedules it; when
 * it runs it signals onComplete.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableTimer extends Observable2 {
    public final long delay;
    public final Scheduler scheduler;
    public final TimeUnit unit;

    public CompletableTimer(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(CompletableObserver2 s) {
        TimerObserver bd = new TimerObserver(s);
        // onSubscribe comes before scheduling, so the downstream holds its handle before
        // onComplete can arrive.
        s.onSubscribe(bd);
        // The scheduled task's handle is stored in this observer so that dispose reaches it
        // through DisposableHelper2.
        bd.setResource(this.scheduler.scheduleDirect(bd, this.delay, this.unit));
    }

    /**
     * The held reference is the scheduler's handle for the pending run.
     */
    public static final class TimerObserver extends AtomicReference<Disposable3> implements Disposable3, Runnable {
        public static final long serialVersionUID = 3167244060586201109L;
        public final CompletableObserver2 downstream;

        public TimerObserver(CompletableObserver2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public void run() {
            this.downstream.onComplete();
        }

        public void setResource(Disposable3 d) {
            // Installed through DisposableHelper2.replace.
            DisposableHelper2.replace(this, d);
        }
    }
}
