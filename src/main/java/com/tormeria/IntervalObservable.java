/*
 * Emits an increasing Long counter (0, 1, 2, ...) to a subscriber on a scheduler, first after
 * initialDelay and then every period. Each subscription gets its own IntervalObserver, which is
 * handed to the subscriber before the timer starts, keeps the outstanding request count in its
 * AtomicLong state and holds the timer's disposable so cancel stops it. A tick that arrives with
 * no outstanding requests ends the stream with an error instead of queuing the value.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class IntervalObservable extends ObservableSource<Long> {
    public final Scheduler scheduler;
    public final long period;
    public final long initialDelay;
    public final TimeUnit timeUnit;

    public IntervalObservable(long initialDelay, long period, TimeUnit timeUnit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Subscriber<? super Long> s) {
        IntervalObserver is = new IntervalObserver(s);
        s.onSubscribe(is);

        Scheduler sch = scheduler;
        // A trampoline scheduler is driven through a worker created for this subscription, and
        // that worker becomes the resource that cancel disposes.
        if (sch instanceof TrampolineScheduler) {
            Scheduler.Worker worker = sch.createWorker();
            is.setResource(worker);
            worker.schedulePeriodically(is, initialDelay, period, timeUnit);
        } else {
            Disposable2 d = sch.schedulePeriodicallyDirect(is, initialDelay, period, timeUnit);
            is.setResource(d);
        }
    }

    public static final class IntervalObserver
    extends AtomicLong
    implements Subscription, Runnable {

        public static final long serialVersionUID = -2809475196591179431L;
        public final Subscriber<? super Long> downstream;
        public long count;
        public final AtomicReference<Disposable2> resource = new AtomicReference<Disposable2>();

        public IntervalObserver(Subscriber<? super Long> subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // Adds n to the outstanding count, capped at Long.MAX_VALUE instead of
                // overflowing.
                BackpressureHelper.addCap(this, n);
            }
        }

        @Override
        public void cancel() {
            DisposableHelper.dispose(resource);
        }

        @Override
        public void run() {
            Disposable2 r = resource.get();
            // Once cancel has run the resource reads as DISPOSED, so ticks still firing do
            // nothing.
            if (r != DisposableHelper.DISPOSED) {
                if (get() != 0L) {
                    // count starts at 0 and changes only here, so values run 0, 1, 2, with one
                    // unit of requested demand used per value.
                    downstream.onNext(count++);
                    BackpressureHelper.subtractCap(this, 1L);
                } else {
                    // no outstanding requests: report the error and stop the timer
                    downstream.onError(new MissingRequestsException("Could not emit value " + count + " due to lack of requests"));
                    DisposableHelper.dispose(resource);
                }
            }
        }

        public void setResource(Disposable2 d) {
            // setOnce stores the disposable only once, so the timer handle cannot be swapped after
            // it is set.
            DisposableHelper.setOnce(resource, d);
        }
    }
}
