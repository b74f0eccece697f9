/*
 * Schedules tasks on a ScheduledExecutorService held in an AtomicReference. shutdown swaps in
 * SHUTDOWN_EXECUTOR, a sentinel that is already shut down, and stops the old executor; start
 * replaces the sentinel with a new executor by compare-and-set. Direct tasks go to whichever
 * executor is current, while each worker keeps the executor it was created with and tracks its own
 * tasks. A rejected submission is passed to RxJavaPlugins2.handleError and an empty disposable is
 * returned.
 */
package com.tormeria;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends Scheduler {

    public static final String THREAD_NAME = "RxSingleScheduler";
    public static final String SINGLE_PRIORITY_KEY = "rx2.single-priority";

    public static final ScheduledExecutorService SHUTDOWN_EXECUTOR;

    public static final NamedThreadFactory SINGLE_THREAD_FACTORY;

    public final ThreadFactory threadFactory;

    public final AtomicReference<ScheduledExecutorService> executor;

    public SingleScheduler() {
        this(SINGLE_THREAD_FACTORY);
    }

    public SingleScheduler(ThreadFactory threadFactory) {
        this.executor = new AtomicReference<ScheduledExecutorService>();
        this.threadFactory = threadFactory;
        AtomicReference<ScheduledExecutorService> atomicReference = this.executor;
        ScheduledExecutorService service = createExecutor(threadFactory);
        atomicReference.lazySet(service);
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return ScheduledExecutors.create(threadFactory);
    }

    @Override
    public void start() {
        ScheduledExecutorService created = null;
        while (true) {
            ScheduledExecutorService current = this.executor.get();
            // Anything other than the sentinel means the scheduler already runs; an executor built
            // in an earlier pass that lost the race is shut down unused.
            if (current != SHUTDOWN_EXECUTOR) {
                if (created != null) {
                    created.shutdown();
                    return;
                }
                return;
            }
            // The new executor is built once and reused if the compare-and-set fails and the loop
            // retries.
            if (created == null) {
                created = createExecutor(this.threadFactory);
            }
            if (this.executor.compareAndSet(current, created)) {
                return;
            }
        }
    }

    @Override
    public void shutdown() {
        ScheduledExecutorService executor = this.executor.get();
        ScheduledExecutorService shutdown = SHUTDOWN_EXECUTOR;
        if ( executor != shutdown) {
            // getAndSet lets only one of several concurrent callers receive the live executor and
            // call shutdownNow on it.
            ScheduledExecutorService rx = this.executor.getAndSet(shutdown);
            if ( rx != shutdown) {
                rx.shutdownNow();
            }
        }
    }

    @Override
    @RxNonNull
    public Worker createWorker() {
        // The worker is bound to the current executor; a worker made after shutdown holds the
        // sentinel, and its first schedule call is rejected and disposes the worker.
        return new SingleWorker(this.executor.get());
    }

    @Override
    @RxNonNull
    public Disposable3 scheduleDirect(@RxNonNull Runnable runnable, long delay, TimeUnit timeUnit) {
        // Handing the future to the task ties the returned disposable to the scheduled run; a
        // delay of zero or less submits at once.
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins2.onBeforeSchedule(runnable));
        try {
            Future<?> future = delay <= 0 ? this.executor.get().submit((Callable<?>) task) : this.executor.get().schedule((Callable<?>) task, delay, timeUnit);
            task.setFuture(future);
            return task;
        } catch (RejectedExecutionException e) {
            RxJavaPlugins2.handleError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    @RxNonNull
    public Disposable3 schedulePeriodicallyDirect(@RxNonNull Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins2.onBeforeSchedule(run);
        // scheduleAtFixedRate rejects a non-positive period, so that case is handed to
        // ExecutorScheduledTask together with the executor.
        if (period <= 0) {
            ScheduledExecutorService executorService = this.executor.get();
            ExecutorScheduledTask task = new ExecutorScheduledTask(decoratedRun, executorService);
            try {
                Future<?> future = initialDelay <= 0 ? executorService.submit(task) : executorService.schedule(task, initialDelay, unit);
                task.setFuture(future);
                return task;
            } catch (RejectedExecutionException e) {
                RxJavaPlugins2.handleError(e);
                return EmptyDisposable.INSTANCE;
            }
        } else {
            PeriodicScheduledRunnable task = new PeriodicScheduledRunnable(decoratedRun);
            try {
                Future<?> future = this.executor.get().scheduleAtFixedRate(task, initialDelay, period, unit);
                task.setFuture(future);
                return task;
            } catch (RejectedExecutionException e) {
                RxJavaPlugins2.handleError(e);
                return EmptyDisposable.INSTANCE;
            }
        }
    }

    static {
        SHUTDOWN_EXECUTOR = Executors.newScheduledThreadPool(0);
        // A zero-thread pool that is shut down at once serves as the sentinel, since any
        // submission to it is rejected.
        SHUTDOWN_EXECUTOR.shutdown();
        // Thread priority comes from the rx2.single-priority system property, default 5, clamped
        // to 1..10; e.g. 15 gives 10 and 0 gives 1.
        int repriority = Math.max(1, Math.min(10, Integer.getInteger(SINGLE_PRIORITY_KEY,5)));
        SINGLE_THREAD_FACTORY = new NamedThreadFactory(THREAD_NAME, repriority, true);
    }

    public static final class SingleWorker extends Worker {

        public final ScheduledExecutorService executor;

        public final CompositeDisposable2 tasks;

        /**
         * Volatile, so a dispose on one thread is seen by schedule calls on other threads.
         */
        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable2();
        }

        @Override
        @RxNonNull
        public Disposable3 schedule(@RxNonNull Runnable run, long delay, @RxNonNull TimeUnit unit) {
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            Runnable decoratedRun = RxJavaPlugins2.onBeforeSchedule(run);
            // The task is added to tasks before submission, so disposing the worker also reaches a
            // task that is queued or running.
            ScheduledRunnable task = new ScheduledRunnable(decoratedRun, this.tasks);
            this.tasks.add(task);
            try {
                Future<?> future = delay <= 0 ? this.executor.submit((Callable<?>) task) : this.executor.schedule((Callable<?>) task, delay, unit);
                task.setFuture(future);
                return task;
            } catch (RejectedExecutionException e) {
                // A rejection disposes the whole worker, with its tracked tasks, before the error
                // is reported.
                dispose();
                RxJavaPlugins2.handleError(e);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override
        public void dispose() {
            // Once the flag is set, further calls do nothing.
            if (!this.disposed) {
                this.disposed = true;
                this.tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }
}
