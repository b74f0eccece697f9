/*
 * Tracks one task submitted to an executor. The inherited reference holds null, the executor's
 * Future, DONE or DISPOSED. The caller submits the task and then passes the Future to setFuture,
 * but run or dispose may already have happened by then. The code therefore works for either order
 * of calls, and each path removes the task from its parent container exactly once.
 */
package com.tormeria;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The state of a task submitted to an executor: disposing cancels its future and takes it out of
 * its parent.
 */
abstract class ScheduledTaskBase extends AtomicReference<Object> implements Runnable, Disposable {

    private static final long serialVersionUID = 1L;

    static final Object DONE = new Object();
    static final Object DISPOSED = new Object();

    final Runnable actual;
    final AtomicReference<DisposableContainer> parent = new AtomicReference<>();
    /**
     * Set only while run is executing. When dispose or setFuture is called from that same thread,
     * the future is cancelled without interrupting it, so the task does not interrupt itself.
     */
    volatile Thread runner;

    ScheduledTaskBase(Runnable actual) {
        this(actual, null);
    }

    ScheduledTaskBase(Runnable actual, DisposableContainer parent) {
        this.actual = actual;
        this.parent.lazySet(parent);
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            if (get() != DISPOSED) {
                actual.run();
            }
        } catch (Throwable e) {
            RxJavaPlugins2.onError(e);
        } finally {
            runner = null;
            // The getAndSet is shared with dispose, so only one of the two ever deletes the task
            // from its parent.
            DisposableContainer p = parent.getAndSet(null);
            if (p != null) {
                p.delete(this);
            }
            // Moves to DONE only from null. A stored Future or DISPOSED stays in place until the
            // next check.
            compareAndSet(null, DONE);
            Object o = get();
            // A stored Future is replaced by DONE, which marks the task finished.
            if (o instanceof Future && o != DONE) {
                lazySet(DONE);
            }
        }
    }

    public void setFuture(Future<?> f) {
        for (;;) {
            Object o = get();
            // The task has already finished, so the late future needs nothing.
            if (o == DONE) {
                return;
            }
            if (o == DISPOSED) {
                // The task was disposed before the future arrived, so the future is cancelled now.
                f.cancel(runner != Thread.currentThread());
                return;
            }
            // If the state changed in the meantime, the compareAndSet fails and the loop reads the
            // state again.
            if (compareAndSet(o, f)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        for (;;) {
            Object o = get();
            if (o == DONE || o == DISPOSED) {
                break;
            }
            if (compareAndSet(o, DISPOSED)) {
                if (o instanceof Future) {
                    ((Future<?>) o).cancel(runner != Thread.currentThread());
                }
                break;
            }
        }
        // This runs even when the task was already DONE or DISPOSED; getAndSet still keeps the
        // parent delete to a single call.
        DisposableContainer p = parent.getAndSet(null);
        if (p != null) {
            p.delete(this);
        }
    }

    @Override
    public boolean isDisposed() {
        Object o = get();
        return o == DONE || o == DISPOSED;
    }
}
