package com.tormeria;

/**
 * A repeating task on an executor; it stays live between runs until disposed.
 */
public final class PeriodicScheduledRunnable extends ScheduledTaskBase {

    private static final long serialVersionUID = 1L;

    public PeriodicScheduledRunnable(Runnable actual) {
        super(actual);
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            actual.run();
        } catch (Throwable ex) {
            dispose();
            RxJavaPlugins2.onError(ex);
        } finally {
            runner = null;
        }
    }
}
