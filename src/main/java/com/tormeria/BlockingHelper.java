package com.tormeria;

/**
 * Guards the blocking waits of the operators.
 */
public final class BlockingHelper {

    private BlockingHelper() {
    }

    /** Fails when called on a computation thread, which must never block. */
    public static void verifyNonBlocking() {
        if (Thread.currentThread() instanceof SchedulerProvider.NonBlockingThread) {
            throw new IllegalStateException("Attempt to block on a Scheduler "
                    + Thread.currentThread().getName() + " that doesn't support blocking operators as they may lead to deadlock");
        }
    }
}
