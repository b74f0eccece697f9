/*
 * Wraps a Runnable as a Callable task that marks itself done once the run ends, then reports any
 * failure and rethrows it.
 */
package com.tormeria;

import java.util.concurrent.Callable;

public final class CancellableRunTask extends FutureDisposable implements Callable<Void> {
    public static final long serialVersionUID = 1811839108042568751L;

    public CancellableRunTask(Runnable runnable, boolean interruptOnCancel) {
        super(runnable, interruptOnCancel);
    }

    @Override
    public Void call() {
        runner = Thread.currentThread();
        try {
            try {
                runnable.run();
            } finally {
                // This runs whether the runnable returned or threw, so the task is marked
                // DONE_FUTURE and runner cleared before any error is reported.
                lazySet(DONE_FUTURE);
                runner = null;
            }
        } catch (Throwable t) {
            // Any throwable is passed to RxJavaPlugins.onError and then rethrown unchanged.
            RxJavaPlugins.onError(t);
            throw t;
        }
        return null;
    }
}
