/*
 * Emits the single value 0 after a delay on a given scheduler and then completes. TimerRunnable is
 * both the task and the subscriber's handle: it goes downstream before scheduling, then stores the
 * scheduler's handle so dispose can reach the pending task, and when it runs it emits only if not
 * yet disposed.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimerObservable extends Publisher<Long> {
    public final Scheduler scheduler;
    public final long delay;
    public final TimeUnit unit;

    public TimerObservable(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super Long> observer) {
        final TimerRunnable runnable = new TimerRunnable(observer);
        // Handed over before scheduling so the subscriber can dispose before the task handle is
        // stored.
        observer.onSubscribe(runnable);
        final Disposable3 resource = scheduler.scheduleDirect(runnable, delay, unit);
        runnable.setResource(resource);
    }

    public static final class TimerRunnable extends AtomicReference<Disposable3> implements Disposable3, Runnable {
        public static final long SERIAL_UID = -2809475196591179431L;
        public final FlowableEmitter<? super Long> downstream;

        public TimerRunnable(FlowableEmitter<? super Long> downstream) {
            this.downstream = downstream;
        }

        public void setResource(Disposable3 resource) {
            DisposableHelper2.setOnce(this, resource);
        }

        @Override
        public boolean isDisposed() {
            // Disposed means exactly that the stored reference is the DISPOSED marker; an empty
            // slot or a task handle both count as live.
            return get() == DisposableHelper2.DISPOSED;
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public void run() {
            if (!isDisposed()) {
                downstream.onNext(0L);
                // After the value, the stored task handle is replaced by EmptyDisposable, so the
                // finished task is no longer held.
                lazySet(EmptyDisposable.INSTANCE);
                downstream.onComplete();
            }
        }
    }
}
