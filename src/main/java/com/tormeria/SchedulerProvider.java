/*
 * Supplies the app's schedulers. The main-thread scheduler posts each task as a Message to a
 * Handler on the main Looper. The io and computation schedulers are ImmediateScheduler instances
 * over a cached pool and over a fixed pool sized to the processor count. Each scheduler lives in a
 * holder class and is built on the first call to its accessor. The alias methods return the
 * main-thread scheduler, and background returns io.
 */
package com.tormeria;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The schedulers the app runs its work on: the Android main thread, and thread pools for I/O and
 * computation.
 */
public class SchedulerProvider {

    /**
     * Keeping the main-thread scheduler in its own holder means that using io or computation never
     * touches the Looper, and the reverse also holds.
     */
    static final class MainHolder {
        static final Scheduler MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    static final class Holder {
        static final Scheduler IO = new ImmediateScheduler(
                Executors.newCachedThreadPool(new PoolThreadFactory("RxIo", false)), false);
        /**
         * The pool gets at least one thread, even if the runtime reports fewer than one processor.
         */
        static final Scheduler COMPUTATION = new ImmediateScheduler(
                Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()),
                        new PoolThreadFactory("RxComputation", true)), false);
    }

    /** Runs on the main looper. */
    public static Scheduler mainThread() {
        return MainHolder.MAIN;
    }

    public static Scheduler io() {
        return Holder.IO;
    }

    public static Scheduler computation() {
        return Holder.COMPUTATION;
    }

    // Other names callers use for the main-thread scheduler.

    public static Scheduler getScheduler() {
        return mainThread();
    }

    public static Scheduler scheduler() {
        return mainThread();
    }

    public static Scheduler defaultScheduler() {
        return mainThread();
    }

    /** Background work, on the I/O pool. */
    public static Scheduler background() {
        return io();
    }

    /** Posts tasks to a Handler, so they run on its looper. */
    static final class HandlerScheduler extends Scheduler {
        final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Worker createWorker() {
            return new HandlerWorker(handler);
        }
    }

    static final class HandlerWorker extends Scheduler.Worker {
        final Handler handler;
        volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable3 schedule(Runnable run, long delay, TimeUnit unit) {
            // A disposed worker accepts no new tasks.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // This ScheduledRunnable is the nested class below, which takes precedence over the
            // package's top-level class of the same name.
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, RxJavaPlugins2.onSchedule(run));
            Message message = Message.obtain(handler, scheduled);
            // The worker itself is the message token, so removeCallbacksAndMessages(this) in
            // dispose removes exactly this worker's pending tasks.
            message.obj = this;
            // Negative delays become 0, and toMillis truncates. A delay of 500 microseconds, for
            // example, is sent with no delay.
            handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
            // A dispose that ran between the first check and the send could not remove this
            // message, so it is removed here.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Only messages tokened with this worker are removed; other users of the same Handler
            // are not affected.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class ScheduledRunnable implements Runnable, Disposable3 {
        final Handler handler;
        final Runnable delegate;
        volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                // Errors from the task go to the plugin error handler instead of being thrown into
                // the Looper.
                RxJavaPlugins2.onError(t);
            }
        }

        @Override
        public void dispose() {
            // Removes the task if it is still queued. A run already in progress is not stopped.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** A thread of the computation pool, which must not block. */
    static final class NonBlockingThread extends Thread {
        NonBlockingThread(Runnable r, String name) {
            super(r, name);
        }
    }

    static final class PoolThreadFactory implements ThreadFactory {
        final String prefix;
        final boolean nonBlocking;
        final AtomicInteger count = new AtomicInteger();

        PoolThreadFactory(String prefix, boolean nonBlocking) {
            this.prefix = prefix;
            this.nonBlocking = nonBlocking;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Numbering starts at 1 for each factory, so names run RxIo-1, RxIo-2 and so on.
            String name = prefix + "-" + count.incrementAndGet();
            Thread t = nonBlocking ? new NonBlockingThread(r, name) : new Thread(r, name);
            // Daemon threads do not keep the JVM alive.
            t.setDaemon(true);
            return t;
        }
    }
}
