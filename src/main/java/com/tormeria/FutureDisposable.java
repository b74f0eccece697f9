/*
 * Runs a Runnable as a disposable task whose state is the Future it is bound to. The reference
 * moves from null to the Future given to setFuture, or to one of two sentinel FutureTasks,
 * compared by identity. dispose swaps in CANCELLED_FUTURE and cancels any previous Future.
 * setFuture cancels a late-arriving Future if disposal already happened and ignores it if
 * DONE_FUTURE is set.
 */
package com.tormeria;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable3, TaskProvider {
    public static final long serialVersionUID = 1811839108042568751L;
    /**
     * Sentinels wrap an empty runnable; only their identity matters.
     */
    public static final FutureTask<Void> CANCELLED_FUTURE;
    public static final FutureTask<Void> DONE_FUTURE;

    static {
        Runnable doneTaks = AppSchedulers.EMPTY_RUNNABLE;
        DONE_FUTURE = new FutureTask<Void>(doneTaks, null);
        Runnable doneTaks2 = AppSchedulers.EMPTY_RUNNABLE;
        CANCELLED_FUTURE = new FutureTask<Void>(doneTaks2, null);
    }

    public Thread runner;
    public final Runnable runnable;
    // False only for tasks that must never be interrupted when disposed from another thread.
    public final boolean interruptOnCancel;

    public FutureDisposable(Runnable runnable) {
        this(runnable, true);
    }

    public FutureDisposable(Runnable runnable, boolean interruptOnCancel) {
        this.runnable = runnable;
        this.interruptOnCancel = interruptOnCancel;
    }

    @Override
    public final boolean isDisposed() {
        Future<?> current = get();
        return current == DONE_FUTURE || current == CANCELLED_FUTURE;
    }

    @Override
    public final void dispose() {
        Future<?> current = get();
        // The compareAndSet lets one disposer win; a null previous value means no Future was
        // attached yet, so there is nothing to cancel.
        if (current != DONE_FUTURE && current != CANCELLED_FUTURE && compareAndSet(current, CANCELLED_FUTURE) && current != null) {
            // A Future is never interrupted from its own runner thread, and not at all when
            // interruptOnCancel is false.
            current.cancel(interruptOnCancel && this.runner != Thread.currentThread());
        }
    }

    @Override
    public Runnable getTask() {
        return runnable;
    }
    /**
     * Loops until the compareAndSet succeeds, retrying when another thread changes the state in
     * between.
     */
    public final void setFuture(Future<?> future) {
        while (true) {
            Future<?> current = get();
            if (current != DONE_FUTURE) {
                if (current == CANCELLED_FUTURE) {
                    // Disposal came first, so the new Future is cancelled instead of being stored.
                    future.cancel(interruptOnCancel && this.runner != Thread.currentThread());
                    return;
                } else if (compareAndSet(current, future)) {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
