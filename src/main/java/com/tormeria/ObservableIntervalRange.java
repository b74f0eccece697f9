/*
 * Emits start, start + 1 and so on up to and including end, one value per period after
 * initialDelay on the given scheduler, then completes. The subscriber gets a TimerDisposable
 * first, and only then is that disposable scheduled as a periodic Runnable. The schedule handle is
 * stored inside the disposable, so disposing stops the ticks. On a TrampolineScheduler the task
 * runs on a worker created for this subscription; other schedulers take it directly.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableIntervalRange extends Publisher<Long> {
    public final long start;
    public final long end;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public ObservableIntervalRange(long start, long end, long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.start = start;
        this.end = end;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super Long> s) {
        ObservableIntervalRange.TimerDisposable disposable = new ObservableIntervalRange.TimerDisposable(s, this.start, this.end);
        s.onSubscribe(disposable);
        Scheduler sch = this.scheduler;
        if (sch instanceof TrampolineScheduler) {
            Scheduler.Worker worker = sch.createWorker();
            disposable.setResource(worker);
            worker.schedulePeriodically(disposable, this.initialDelay, this.period, this.unit);
        } else {
            Disposable3 d = sch.schedulePeriodicallyDirect(disposable, this.initialDelay, this.period, this.unit);
            disposable.setResource(d);
        }

    }

    public static final class TimerDisposable extends AtomicReference<Disposable3> implements Disposable3, Runnable {
        public static final long serialVersionUID = 1891866368734007884L;
        public final FlowableEmitter<? super Long> actual;

        public long count;

        public final long end;

        public TimerDisposable(FlowableEmitter<? super Long> actual, long start, long end) {
            this.actual = actual;
            this.count = start;
            this.end = end;
        }

        public void setResource(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper2.DISPOSED;
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public void run() {
            // A tick that fires after disposal emits nothing, covering a task already queued when
            // the subscriber disposes.
            if (!this.isDisposed()) {
                long tmp = this.count;
                this.actual.onNext(tmp);
                // Inclusive end: start 1 and end 3 emit 1, 2, 3. On the tick that emits 3, the
                // schedule is disposed before onComplete, so no later tick emits.
                if (tmp == this.end) {
                    DisposableHelper2.dispose(this);
                    this.actual.onComplete();
                } else {
                    this.count = tmp + 1L;
                }
            }
        }
    }
}
