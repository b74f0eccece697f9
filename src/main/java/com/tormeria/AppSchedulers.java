/*
 * Every consumer getter here returns the one shared EMPTY_CONSUMER cast to the caller's element
 * type, and emptyAction returns the one shared EMPTY_ACTION, so none of them allocate. io
 * delegates to SchedulerProvider, and createCollectionSupplier builds a new list each time its
 * Callable runs.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Shared callbacks of the reactive core: the do-nothing consumers and actions callers pass to
 * subscribe when they ignore a value, and a few small factories.
 */
public final class AppSchedulers {

    /**
     * An anonymous class rather than a lambda, so that toString can name it readably in logs and
     * debuggers.
     */
    public static final Runnable EMPTY_RUNNABLE = new Runnable() {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    };

    static final ThrowingConsumer<Object> EMPTY_CONSUMER = value -> {
    };

    static final ThrowingAction EMPTY_ACTION = () -> {
    };

    private AppSchedulers() {
    }

    @SuppressWarnings("unchecked")
    public static <T> ThrowingConsumer<T> emptyConsumer() {
        // The cast holds for any T because the lambda's empty body never reads its argument, so
        // one erased instance serves every element type.
        return (ThrowingConsumer<T>) EMPTY_CONSUMER;
    }

    // Other names callers use for the consumer that ignores its value.
    public static <T> ThrowingConsumer<T> errorConsumer() {
        return emptyConsumer();
    }

    public static <T> ThrowingConsumer<T> getDefaultErrorConsumer() {
        return emptyConsumer();
    }

    public static <T> ThrowingConsumer<T> defaultErrorConsumer() {
        return emptyConsumer();
    }

    public static <T> ThrowingConsumer<T> getDefaultConsumer() {
        return emptyConsumer();
    }

    public static <T> ThrowingConsumer<T> defaultConsumer() {
        return emptyConsumer();
    }

    public static <T> ThrowingConsumer<T> successConsumer() {
        return emptyConsumer();
    }

    public static <T> ThrowingConsumer<T> noop() {
        return emptyConsumer();
    }

    public static <T> ThrowingConsumer<T> ignoreResult() {
        return emptyConsumer();
    }

    public static <T> ThrowingConsumer<T> mainThread() {
        return emptyConsumer();
    }

    public static ThrowingAction emptyAction() {
        return EMPTY_ACTION;
    }

    public static Scheduler io() {
        return SchedulerProvider.io();
    }

    @SuppressWarnings("unchecked")
    public static <T, U extends Collection<? super T>> Callable<U> createCollectionSupplier(final int capacityHint) {
        // Each call of the returned Callable makes a new ArrayList sized by the hint; a hint of 16
        // reserves room for 16 elements. A negative hint makes the ArrayList constructor throw
        // IllegalArgumentException when the Callable runs, not when this method runs.
        return () -> (U) new ArrayList<T>(capacityHint);
    }
}
