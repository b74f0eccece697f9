/*
 * The base class for schedulers. Subclasses supply only createWorker. A direct call creates a new
 * worker for each task and wraps the task so the worker is disposed after a one-shot run, or when
 * a periodic task is disposed or throws. Worker.schedulePeriodically builds repetition from plain
 * delayed schedule calls. Each run schedules the next one against a fixed start time, and a holder
 * keeps the disposable of whichever run is pending.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs tasks now, later or periodically, each on a {@link Worker} of this scheduler.
 */
public abstract class Scheduler {

    public abstract Worker createWorker();

    public long now(TimeUnit unit) {
        // The clock is the wall clock in milliseconds, so now(NANOSECONDS) is always a whole
        // number of milliseconds times one million.
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public void start() {
    }

    public void shutdown() {
    }

    public Disposable3 scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /** Runs the task once on a fresh worker, which is released after the task. */
    public Disposable3 scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        final Worker w = createWorker();
        // The plugin hook may wrap the task before it is scheduled.
        final Runnable decoratedRun = RxJavaPlugins2.onSchedule(run);
        DirectTask task = new DirectTask(decoratedRun, w);
        // The caller receives the wrapper rather than the worker's disposable. Disposing it sets
        // the skip flag and disposes the worker.
        w.schedule(task, delay, unit);
        return task;
    }

    public Disposable3 schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();
        PeriodicDirectTask task = new PeriodicDirectTask(RxJavaPlugins2.onSchedule(run), w);
        Disposable3 d = w.schedulePeriodically(task, initialDelay, period, unit);
        // A worker signals that it scheduled nothing by returning EmptyDisposable.INSTANCE, as
        // HandlerWorker does once disposed. That value is passed on instead of the task.
        return d == EmptyDisposable.INSTANCE ? d : task;
    }

    /**
     * A sequential executor of tasks; disposing it cancels the tasks not yet run.
     */
    public abstract static class Worker implements Disposable3 {

        public Disposable3 schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable3 schedule(Runnable run, long delay, TimeUnit unit);

        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /** Runs the task after initialDelay, then every period, until disposed. */
        public Disposable3 schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // first holds the disposable of the initial delayed run and is placed inside holder.
            // holder is what the caller gets back, and it is repointed at each later run.
            final SequentialTask first = new SequentialTask();
            final SequentialTask holder = new SequentialTask();
            final Runnable decoratedRun = RxJavaPlugins2.onSchedule(run);
            final long periodInNanoseconds = unit.toNanos(period);
            // Every run time is measured from this fixed start, so a late run does not push the
            // later ones back.
            final long start = now(TimeUnit.NANOSECONDS) + unit.toNanos(initialDelay);
            Runnable periodic = new Runnable() {
                long count;

                @Override
                public void run() {
                    decoratedRun.run();
                    // After a dispose, the next run is not scheduled.
                    if (!holder.isDisposed()) {
                        count++;
                        // Example with initialDelay 100 ms, period 1 s and start = t0+100 ms.
                        // After the first run, count is 1 and next is t0+1.1 s. If now is t0+400
                        // ms, the delay is 700 ms. A run that ends after next gets a delay clamped
                        // to 0.
                        long next = start + count * periodInNanoseconds;
                        long delay = Math.max(0L, next - now(TimeUnit.NANOSECONDS));
                        // holder now refers to the next pending run, so disposing holder reaches
                        // that run.
                        holder.replace(schedule(this, delay, TimeUnit.NANOSECONDS));
                    }
                }
            };
            Disposable3 d = schedule(periodic, initialDelay, unit);
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }
            first.replace(d);
            holder.replace(first);
            return holder;
        }
    }

    /**
     * Holds the current disposable of a periodic schedule; replace, dispose and the disposed check
     * are all delegated to DisposableHelper2.
     */
    static final class SequentialTask extends AtomicReference<Disposable2> implements Disposable3 {

        private static final long serialVersionUID = 1L;

        void replace(Disposable2 d) {
            DisposableHelper2.replace(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }
    }

    /**
     * Disposes its worker after the run, whether or not the task threw. A dispose before the run
     * skips the task.
     */
    static final class DirectTask implements Disposable3, Runnable {
        final Runnable run;
        final Worker w;
        volatile boolean disposed;

        DirectTask(Runnable run, Worker w) {
            this.run = run;
            this.w = w;
        }

        @Override
        public void run() {
            try {
                if (!disposed) {
                    run.run();
                }
            } finally {
                w.dispose();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            w.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Repeats until disposed. When the task throws, the worker is disposed so no further repeats
     * occur, and the error is rethrown through ExceptionUtil.wrapOrThrow.
     */
    static final class PeriodicDirectTask implements Disposable3, Runnable {
        final Runnable run;
        final Worker w;
        volatile boolean disposed;

        PeriodicDirectTask(Runnable run, Worker w) {
            this.run = run;
            this.w = w;
        }

        @Override
        public void run() {
            if (!disposed) {
                try {
                    run.run();
                } catch (Throwable ex) {
                    w.dispose();
                    throw ExceptionUtil.wrapOrThrow(ex);
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            w.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
