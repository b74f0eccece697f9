package com.tormeria;

/**
 * A task scheduled directly on a scheduler's executor.
 */
public final class ScheduledDirectTask extends ScheduledRunnable {

    private static final long serialVersionUID = 1L;

    public ScheduledDirectTask(Runnable actual) {
        super(actual);
    }

    public ScheduledDirectTask(Runnable actual, DisposableContainer parent) {
        super(actual, parent);
    }
}
