/*
 * Each createWorker call returns a new worker with its own priority queue, due-time clock and
 * sequence counter. The first schedule call on a worker becomes the drain loop: it enqueues its
 * task, then polls tasks in due-time order, sleeps until each is due and runs it inline on the
 * calling thread. A schedule call made from inside a running task only enqueues and returns, and
 * the outer loop picks that task up. Disposing the worker ends the loop and drops what is queued.
 */
package com.tormeria;

import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the thread that schedules them: a task scheduled while another runs waits in the
 * worker's queue, ordered by due time, and a delayed task makes that thread sleep until due.
 */
public final class TrampolineScheduler extends Scheduler {

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    /**
     * A queued runnable with its due time in milliseconds and its submission number; dispose only
     * sets a flag, and the drain loop skips flagged tasks instead of removing them from the queue.
     */
    static final class TimedTask implements Comparable<TimedTask>, Disposable3 {
        final Runnable run;
        final long execTime;
        final long count;
        volatile boolean disposed;

        TimedTask(Runnable run, long execTime, long count) {
            this.run = run;
            this.execTime = execTime;
            this.count = count;
        }

        @Override
        public int compareTo(TimedTask o) {
            // Ties on due time fall back to submission order: tasks with counts 3 and 4, both due
            // at 1000 ms, run 3 then 4.
            int c = Long.compare(execTime, o.execTime);
            return c != 0 ? c : Long.compare(count, o.count);
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class TrampolineWorker extends Scheduler.Worker {
        final PriorityQueue<TimedTask> queue = new PriorityQueue<>();
        /**
         * counter numbers tasks for the tie-break; draining is true while a drain loop is running
         * further up this thread's stack.
         */
        long counter;
        boolean draining;
        volatile boolean disposed;

        @Override
        public Disposable3 schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // Due time is now plus the delay in milliseconds: at now 5000 ms with a 2 s delay the
            // task is due at 7000. The runnable first passes through the onSchedule hook.
            TimedTask task = new TimedTask(RxJavaPlugins2.onSchedule(run),
                    now(TimeUnit.MILLISECONDS) + unit.toMillis(delay), counter++);
            queue.add(task);
            // A nested call returns at once; the outer loop will run this task when its turn
            // comes.
            if (draining) {
                return task;
            }
            draining = true;
            try {
                while (!disposed) {
                    TimedTask t = queue.poll();
                    if (t == null) {
                        break;
                    }
                    if (t.disposed) {
                        continue;
                    }
                    // The wait is measured after polling, so a task whose due time has already
                    // passed runs without sleeping.
                    long wait = t.execTime - now(TimeUnit.MILLISECONDS);
                    if (wait > 0) {
                        try {
                            Thread.sleep(wait);
                        } catch (InterruptedException ex) {
                            Thread.currentThread().interrupt();
                            RxJavaPlugins2.onError(ex);
                            break;
                        }
                    }
                    // The task may have been disposed during the sleep, so the flag is checked
                    // again before running.
                    if (!t.disposed) {
                        t.run.run();
                    }
                }
            } finally {
                // Reset even when a task throws, so a later schedule call can start a new drain;
                // the exception still reaches the caller.
                draining = false;
            }
            return task;
        }

        @Override
        public void dispose() {
            // The loop sees the flag at its next check; later schedule calls return
            // EmptyDisposable without queueing.
            disposed = true;
            queue.clear();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
