package com.tormeria;

import java.util.concurrent.ExecutorService;

/**
 * A task of a non-positive period: after each run it submits itself again to its executor.
 */
public final class ExecutorScheduledTask extends ScheduledTaskBase {

    private static final long serialVersionUID = 1L;

    final ExecutorService executor;

    public ExecutorScheduledTask(Runnable actual, ExecutorService executor) {
        super(actual);
        this.executor = executor;
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            actual.run();
        } catch (Throwable ex) {
            dispose();
            RxJavaPlugins2.onError(ex);
            return;
        } finally {
            runner = null;
        }
        if (!isDisposed()) {
            setFuture(executor.submit((Runnable) this));
        }
    }
}
