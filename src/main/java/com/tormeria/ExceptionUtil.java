/*
 * Turns any Throwable into an unchecked one and lets several threads gather errors in one
 * AtomicReference. addThrowable merges each new error with the stored one into a
 * CompositeException using compare-and-set. terminate swaps in the TERMINATED marker and returns
 * what was collected. After that, later adds are refused.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Error helpers of the operators: wrapping checked errors, and collecting errors in an
 * {@link AtomicReference} until the flow terminates.
 */
public final class ExceptionUtil {

    /** Stored in an error field once its errors were taken by {@link #terminate}. */
    public static final Throwable TERMINATED = new Termination();

    private ExceptionUtil() {
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        // Errors are rethrown, never wrapped; a RuntimeException comes back as is, and a checked
        // exception becomes the cause of a new RuntimeException.
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }

    public static RuntimeException wrap(Throwable error) {
        return wrapOrThrow(error);
    }

    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        // If another thread changes the field between get and compareAndSet, the swap fails and
        // the merge is redone from the new value.
        for (;;) {
            Throwable current = field.get();
            // Once terminated, the error is not stored and false is returned.
            if (current == TERMINATED) {
                return false;
            }
            // A first error e1 is stored as is; a second e2 then gives CompositeException(e1, e2).
            Throwable update = current == null ? exception : new CompositeException(current, exception);
            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    public static Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        // The plain read avoids a write when already terminated, so a second call returns
        // TERMINATED itself rather than any errors.
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T nullCheck(T value, String message) {
        return requireNonNull(value, message);
    }

    public static String timeoutMessage(long timeout, TimeUnit unit) {
        return "The source did not signal an event for " + timeout + " "
                + unit.toString().toLowerCase() + " and has been terminated.";
    }

    static final class Termination extends Throwable {

        private static final long serialVersionUID = 1L;

        Termination() {
            super("No further exceptions");
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }
}
