/*
 * Runs scheduled tasks on a virtual clock that moves only when a test calls advanceTimeBy,
 * advanceTimeTo or triggerActions. Workers add TimedRunnable entries to one shared priority queue,
 * ordered by due time and then by a running sequence number. Advancing the clock drains every
 * entry due by the target in that order. A disposed worker's queued tasks are skipped, and each
 * schedule call returns a handle built around removing its own entry.
 */
package com.tormeria;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TestScheduler extends Scheduler {

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final Runnable run;

        public final TestWorker worker;

        public final long time;

        public final long count;
        public TimedRunnable(TestWorker worker, long time, Runnable run, long count) {
            this.time = time;
            this.run = run;
            this.worker = worker;
            this.count = count;
        }
        @Override
        public int compareTo(TimedRunnable o2) {
            // Ties on due time fall back to count, so tasks due together run in the order they
            // were scheduled. Immediate tasks have time 0 and sort before every delayed one.
            return time == o2.time
                    ? Long.compare(count, o2.count)
                    : Long.compare(time, o2.time);

        }

        @Override
        public String toString() {
            return String.format("TimedRunnable(time = %d, run = %s)", time, run.toString());
        }
    }

    public final Queue<TimedRunnable> queue = new PriorityBlockingQueue<>(11);

    public long sequence;

    public volatile long time;

    public TestScheduler() {

    }

    public TestScheduler(long delayTime, TimeUnit unit) {
        // Starts the virtual clock at the given offset instead of zero.
        time = unit.toNanos(delayTime);
    }

    private void triggerActionsUntil(long targetTimeInNanos) {
        while (true) {
            TimedRunnable current = queue.peek();
            if (current == null) {
                break;
            }
            if (current.time > targetTimeInNanos) {
                break;
            }
            // Immediate tasks carry time 0, so the clock keeps its current value for them instead
            // of jumping back to zero.
            time = current.time == 0 ? time : current.time;
            queue.remove(current);

            if (!current.worker.disposed) {
                current.run.run();
            }
        }
        // After draining, the clock lands on the target even when no task was due exactly then.
        // From 100ns with a task due at 150, advancing by 30 leaves it queued at 130; advancing 20
        // more runs it at 150.
        time = targetTimeInNanos;
    }


    @NonNull
    @Override
    public Scheduler.Worker createWorker() {
        return new TestWorker();
    }

    @Override
    public long now(@NonNull TimeUnit unit) {
        return unit.convert(time, TimeUnit.NANOSECONDS);
    }

    public void advanceTimeBy(long delayTime, TimeUnit unit) {
        advanceTimeTo(time + unit.toNanos(delayTime), TimeUnit.NANOSECONDS);
    }

    /**
     * The argument is an absolute time, not a delay.
     */
    public void advanceTimeTo(long delayTime, TimeUnit unit) {
        triggerActionsUntil(unit.toNanos(delayTime));
    }

    public void triggerActions() {
        // Runs whatever is already due, without moving the clock.
        triggerActionsUntil(time);
    }

    public final class TestWorker extends Scheduler.Worker {
        public volatile boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public long now(@NonNull TimeUnit unit) {
            return TestScheduler.this.now(unit);
        }

        @NonNull
        @Override
        public Disposable3 schedule(@NonNull Runnable run) {
            // A disposed worker accepts nothing and hands back an empty disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedRunnable timedAction = new TimedRunnable(this, 0, run, sequence++);

            queue.add(timedAction);

            return new RunnableDisposable(new ScheduledRunnable(timedAction));
        }

        @NonNull
        @Override
        public Disposable3 schedule(@NonNull Runnable run, long delayTime, @NonNull TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // The due time is the current virtual time plus the delay.
            TimedRunnable timedAction = new TimedRunnable(this, time + unit.toNanos(delayTime), run, sequence++);

            queue.add(timedAction);

            return new RunnableDisposable(new ScheduledRunnable(timedAction));
        }

        public final class ScheduledRunnable implements Runnable {
            public final TimedRunnable timedRunnable;
            public ScheduledRunnable(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                // Taking the entry out of the queue means it never runs.
                queue.remove(timedRunnable);
            }
        }
    }
}
