/*
 * Adapts a plain Executor into a Scheduler. Direct calls submit to the executor's own
 * Future-returning methods when it is an ExecutorService or ScheduledExecutorService, so disposal
 * can reach that Future; otherwise the task is wrapped in an interruptible or a blocking task.
 * Delays the executor cannot time are waited out on the shared helper scheduler and then handed to
 * this executor. Workers push tasks onto a queue and drain it on the executor one at a time, using
 * a counter so at most one drain is submitted at once. Rejections are passed to
 * RxJavaPlugins2.onError and yield EmptyDisposable.
 */
package com.tormeria;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler that runs its tasks on a given Executor.
 */
public final class ImmediateScheduler extends Scheduler {

    /**
     * Helper scheduler used for delays the executor can't schedule itself.
     */
    public static final Scheduler helper = Schedulers.single();

    /**
     * The executor to use.
     */
    @RxNonNull
    public final Executor executor;

    /**
     * Indicates if tasks should be interrupted on dispose.
     */
    public final boolean interruptible;

    /**
     * interruptible selects ExecutorTask over BlockingRunnable on every path that does not go
     * through an ExecutorService.
     */
    public ImmediateScheduler(@RxNonNull Executor executor, boolean interruptible) {
        this.executor = executor;
        this.interruptible = interruptible;
    }

    @RxNonNull
    @Override
    public Scheduler.Worker createWorker() {
        return new ExecutorWorker(executor, interruptible);
    }

    @RxNonNull
    @Override
    public Disposable3 scheduleDirect(@RxNonNull Runnable run) {
        // The plugin hook wraps the runnable before any path is chosen, so every branch runs the
        // decorated one.
        Runnable decoratedRun = RxJavaPlugins2.onSchedule(run);

        try {
            // The Future from submit is stored in the task so disposing it can reach the executor;
            // the interruptible flag is not consulted on this path.
            if (executor instanceof ExecutorService) {
                ScheduledRunnable task = new ScheduledRunnable(decoratedRun);
                task.setFuture(((ExecutorService)executor).submit((Callable<?>) task));
                return task;
            }
            if (interruptible) {
                // A null parent means no container is notified when this direct task finishes.
                ExecutorWorker.ExecutorTask task = new ExecutorWorker.ExecutorTask(decoratedRun, null);
                executor.execute(task);
                return task;
            } else {
                ExecutorWorker.BlockingRunnable runnable = new ExecutorWorker.BlockingRunnable(decoratedRun);
                executor.execute(runnable);
                return runnable;
            }
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins2.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }


    @RxNonNull
    @Override
    public Disposable3 scheduleDirect(@RxNonNull Runnable run, long delay, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins2.onSchedule(run);
        if (executor instanceof ScheduledExecutorService) {
            try {
                ScheduledRunnable task = new ScheduledRunnable(decoratedRun);
                task.setFuture(((ScheduledExecutorService)executor).schedule((Callable<?>) task, delay, unit));
                return task;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins2.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        // Two hops: the helper waits out the delay, then DelegateRunnable schedules task on this
        // executor. first holds the helper's timer and second the executor's task, so disposing
        // task stops whichever stage is pending.
        DisposableRunnable task = new DisposableRunnable(decoratedRun);
        Disposable3 d = helper.scheduleDirect(new DelegateRunnable(task), delay, unit);
        task.first.replace(d);
        return task;
    }

    @RxNonNull
    @Override
    public Disposable3 schedulePeriodicallyDirect(@RxNonNull Runnable run, long initialDelay, long period, TimeUnit unit) {
        if (executor instanceof ScheduledExecutorService) {
            // The hook is applied only here; the fallback below passes the raw runnable to
            // Scheduler.
            Runnable decoratedRun = RxJavaPlugins2.onSchedule(run);
            try {
                PeriodicScheduledRunnable task = new PeriodicScheduledRunnable(decoratedRun);
                task.setFuture(((ScheduledExecutorService)executor).scheduleAtFixedRate(task, initialDelay, period, unit));
                return task;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins2.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
        // Executors that cannot run at a fixed rate themselves use Scheduler's own periodic
        // handling.
        return super.schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }

    /**
     * Schedules actual delayed execution on the given executor; the parent's
     * first disposable holds the delaying helper scheduler's task and the second
     * holds the executor's task.
     */
    public final class DelegateRunnable implements Runnable {
        public final DisposableRunnable parent;

        public DelegateRunnable(DisposableRunnable parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            // Runs on the helper once the delay ends; the no-delay scheduleDirect applies the
            // plugin hook a second time, to the wrapper, and the returned disposable goes into
            // second.
            parent.second.replace(scheduleDirect(parent));
        }
    }

    /**
     * Runs scheduled tasks one at a time in submission order by submitting itself to the executor
     * as the drain loop.
     */
    public static final class ExecutorWorker extends Scheduler.Worker implements Runnable {
        public final Executor executor;
        public final boolean interruptible;
        /**
         * Offers are made while holding the queue's lock, so many threads can call schedule while
         * the queue sees one producer at a time; only run polls it.
         */
        public final SpscLinkedArrayQueue<Runnable> queue;

        /**
         * Counts schedule signals not yet handled by a drain; only the change from 0 submits this
         * worker to the executor.
         */
        public final AtomicInteger wip = new AtomicInteger();
        /**
         * Holds interruptible and delayed tasks so that disposing the worker cancels them; each
         * removes itself when done.
         */
        public final CompositeDisposable2 tasks = new CompositeDisposable2();

        public volatile boolean disposed;

        public ExecutorWorker(Executor executor, boolean interruptible) {
            this.executor = executor;
            this.queue = new SpscLinkedArrayQueue<>();
            this.interruptible = interruptible;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @RxNonNull
        @Override
        public Disposable3 schedule(@RxNonNull Runnable run) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            Runnable decoratedRun = RxJavaPlugins2.onSchedule(run);

            Disposable3 task;
            if (interruptible) {
                ExecutorTask exec = new ExecutorTask(decoratedRun, tasks);
                tasks.add(exec);
                task = exec;
            } else {
                // A BlockingRunnable is not tracked in tasks; worker disposal stops it only by
                // clearing the queue before it runs.
                task = new BlockingRunnable(decoratedRun);
            }
            synchronized (queue) {
                ((SpscLinkedArrayQueue) queue).offer(task);
            }

            // For example, the first call moves wip from 0 to 1 and submits the drain; a call made
            // while that drain is still running moves it to 2 and returns without submitting
            // again.
            if (wip.getAndIncrement() == 0) {
                try {
                    executor.execute(this);
                } catch (RejectedExecutionException ex) {
                    // On rejection the worker marks itself disposed and drops everything queued,
                    // including the task just offered.
                    disposed = true;
                    queue.clear();
                    RxJavaPlugins2.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            }

            return task;
        }

        @RxNonNull
        @Override
        public Disposable3 schedule(@RxNonNull Runnable run, long delay, @RxNonNull TimeUnit unit) {
            // Zero or negative delays take the immediate path.
            if (delay <= 0) {
                return schedule(run);
            }
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            SequentialDisposable second = new SequentialDisposable();
            // first starts out holding second and is what the caller gets; second later holds the
            // timer and DelayedTask then swaps first over to the queued task, so one dispose
            // cancels whichever stage is live.
            final SequentialDisposable first = new SequentialDisposable(second);

            Runnable decoratedRun = RxJavaPlugins2.onSchedule(run);

            ScheduledDirectTask delayed = new ScheduledDirectTask(new DelayedTask(first, decoratedRun), tasks);

            // Tracking the timer in tasks lets worker disposal cancel it before it fires.
            tasks.add(delayed);

            Executor executor = this.executor;

            if (executor instanceof ScheduledExecutorService) {
                try {
                    Future<?> f = ((ScheduledExecutorService)executor).schedule((Callable) delayed, delay, unit);
                    delayed.setFuture(f);
                } catch (RejectedExecutionException ex) {
                    disposed = true;
                    RxJavaPlugins2.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            } else {
                // DisposeOnCancel lets the helper's disposable stand in as the Future that
                // cancelling the timer reaches.
                Disposable3 d = helper.scheduleDirect(delayed, delay, unit);
                delayed.setFuture(new DisposeOnCancel(d));
            }

            // The timer becomes reachable from first only after its Future is set.
            second.replace(delayed);

            return first;
        }

        @Override
        public void dispose() {
            // If no drain is running (wip moves from 0), dispose clears the queue itself;
            // otherwise the running drain sees the flag and clears it.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
                if (wip.getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public void run() {
            final SpscLinkedArrayQueue<Runnable> q = queue;
            // missed is how many signals this pass has accounted for; it begins at 1 for the
            // signal that submitted the drain.
            int missed = 1;
            for (;;) {
                if (disposed) {
                    q.clear();
                    return;
                }
                for (;;) {
                    Runnable run = q.poll();
                    if (run == null) {
                        break;
                    }
                    run.run();
                    // disposed is checked after every task so a dispose made by the task or
                    // another thread stops the loop before the next one.
                    if (disposed) {
                        q.clear();
                        return;
                    }
                }
                if (disposed) {
                    q.clear();
                    return;
                } else {
                    // Subtracting the handled signals: if wip was 3 and missed 1, it becomes 2 and
                    // the loop runs again with missed = 2; reaching 0 ends the drain.
                    missed = wip.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
            }
        }

        /**
         * Runs when a delayed timer fires: it puts the action on the worker's queue and stores
         * that task's disposable in the caller's handle.
         */
        public final class DelayedTask implements Runnable {
            public final SequentialDisposable timed;
            public final Runnable action;

            public DelayedTask(SequentialDisposable timed, Runnable action) {
                this.timed = timed;
                this.action = action;
            }

            @Override
            public void run() {
                timed.replace(schedule(action));
            }
        }

        /**
         * A task wrapping a Runnable and implementing Disposable3. The cancellation may be asynchronous.
         */
        public static final class ExecutorTask extends AtomicInteger
                implements Runnable, Disposable3 {
            public static final long serialVersionUID = -3603436687413320876L;

            /** The runnable that wasn't run yet. */
            public final Runnable task;

            /** If not null, it indicates the parent container to remove this task after it completes. */
            public final DisposableContainer parent;

            /** The thread that is running this task. */
            public volatile Thread runner;

            /**
             * States move WAITING → RUNNING → FINISHED on a normal run, or to INTERRUPTED through
             * INTERRUPTING when disposed while running.
             */
            public static final int WAITING = 0;
            public static final int RUNNING = 1;
            public static final int FINISHED = 2;
            public static final int INTERRUPTING = 3;
            public static final int INTERRUPTED = 4;

            public ExecutorTask(Runnable task, DisposableContainer parent) {
                this.task = task;
                this.parent = parent;
            }

            @Override
            public void run() {
                if (get() == WAITING) {
                    // runner is published before the CAS so a dispose that sees RUNNING can find
                    // and interrupt this thread.
                    runner = Thread.currentThread();
                    if (compareAndSet(WAITING, RUNNING)) {
                        try {
                            task.run();
                        } finally {
                            runner = null;
                            // A failed CAS means dispose moved the state to INTERRUPTING; spinning
                            // until it sets INTERRUPTED, then clearing the interrupt flag, stops
                            // the interrupt from leaking into the executor thread's next work.
                            if (!compareAndSet(RUNNING, FINISHED)) {
                                while (get() == INTERRUPTING) {
                                    Thread.yield();
                                }
                                // clear possible interruption
                                Thread.interrupted();
                            } else {
                                cleanup();
                            }
                        }
                    } else {
                        // dispose won the race from WAITING, so the task never runs.
                        runner = null;
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                // FINISHED, INTERRUPTING and INTERRUPTED all count as disposed.
                return get() >= FINISHED;
            }

            @Override
            public void dispose() {
                // The loop retries when a CAS loses to run changing state; a task that finished in
                // between is seen as FINISHED and left alone.
                for (;;) {
                    int state = get();
                    if (state >= FINISHED) {
                        return;
                    }
                    if (state == WAITING) {
                        if (compareAndSet(WAITING, INTERRUPTED)) {
                            cleanup();
                            return;
                        }
                    } else {
                        if (compareAndSet(RUNNING, INTERRUPTING)) {
                            Thread t = runner;
                            if (t != null) {
                                t.interrupt();
                                runner = null;
                            }
                            set(INTERRUPTED);
                            cleanup();
                            return;
                        }
                    }
                }
            }

            /**
             * Both finishing and disposing call this, so the parent container never keeps a
             * completed task.
             */
            public void cleanup() {
                DisposableContainer p = parent;
                if (p != null) {
                    p.remove(this);
                }
            }
        }

        /**
         * A sequentially executed runnable that can be cancelled.
         */
        public static final class BlockingRunnable extends AtomicBoolean implements Runnable, Disposable3 {

            public static final long serialVersionUID = -2421395018820541164L;

            public final Runnable task;

            public BlockingRunnable(Runnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                if (get()) {
                    return;
                }
                try {
                    task.run();
                } finally {
                    lazySet(true);
                }
            }

            @Override
            public boolean isDisposed() {
                return get();
            }

            @Override
            public void dispose() {
                lazySet(true);
            }
        }
    }

    /**
     * A Runnable whose delaying task and executor task can both be disposed.
     */
    public static final class DisposableRunnable extends AtomicReference<Runnable>
            implements Runnable, Disposable3, TaskProvider {

        public static final long serialVersionUID = -4101336210206799084L;

        public final SequentialDisposable first;

        public final SequentialDisposable second;

        public DisposableRunnable(Runnable run) {
            super(run);
            this.first = new SequentialDisposable();
            this.second = new SequentialDisposable();
        }

        @Override
        public void run() {
            // The runnable runs at most once; afterwards both holders are set to DISPOSED without
            // disposing their contents, since the work is already complete.
            Runnable r = get();
            if (r != null) {
                try {
                    r.run();
                } finally {
                    lazySet(null);
                    first.lazySet(DisposableHelper2.DISPOSED);
                    second.lazySet(DisposableHelper2.DISPOSED);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

        @Override
        public void dispose() {
            // getAndSet lets only the first dispose cancel the two stages; later calls and calls
            // after completion do nothing.
            if (getAndSet(null) != null) {
                first.dispose();
                second.dispose();
            }
        }

        @Override
        public Runnable getTask() {
            Runnable r = get();
            // After completion or disposal a shared empty runnable is returned instead of null.
            return r != null ? r : AppSchedulers.EMPTY_RUNNABLE;
        }
    }
}
