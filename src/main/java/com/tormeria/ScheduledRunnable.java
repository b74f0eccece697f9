package com.tormeria;

import java.util.concurrent.Callable;

/**
 * A worker's task on an executor, submitted as a Callable.
 */
public class ScheduledRunnable extends ScheduledTaskBase implements Callable<Object> {

    private static final long serialVersionUID = 1L;

    public ScheduledRunnable(Runnable actual) {
        super(actual);
    }

    public ScheduledRunnable(Runnable actual, DisposableContainer parent) {
        super(actual, parent);
    }

    @Override
    public Object call() {
        run();
        return null;
    }
}
