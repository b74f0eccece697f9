/*
 * Routes errors that have nowhere to go through one settable handler, falling back to the current
 * thread's uncaught-exception handler. It also provides assembly and scheduling hooks that pass
 * their values through.
 */
package com.tormeria;

/**
 * Global hooks of the reactive core: the handler of errors that have nowhere to go, and the
 * assembly/scheduling hooks the operators pass through.
 */
public final class RxJavaPlugins2 {

    static volatile ThrowingConsumer<? super Throwable> errorHandler;

    private RxJavaPlugins2() {
    }

    public static void setErrorHandler(ThrowingConsumer<? super Throwable> handler) {
        errorHandler = handler;
    }

    public static ThrowingConsumer<? super Throwable> getErrorHandler() {
        return errorHandler;
    }

    public static void onError(Throwable error) {
        // The handler is read once, so a concurrent setErrorHandler cannot change it partway
        // through the call.
        ThrowingConsumer<? super Throwable> f = errorHandler;
        if (error == null) {
            error = new NullPointerException("onError called with null.");
        } else if (!isBug(error)) {
            error = new RxUndeliverableException(error);
        }
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                // A handler that throws has its own exception printed and sent to the uncaught
                // handler, and the code then goes on to report the error itself the same way.
                e.printStackTrace();
                uncaught(e);
            }
        }
        error.printStackTrace();
        uncaught(error);
    }

    public static void handleError(Throwable error) {
        onError(error);
    }

    public static void onErrorUndeliverable(Throwable error) {
        onError(error);
    }

    public static void onUnhandledError(Throwable error) {
        onError(error);
    }

    static boolean isBug(Throwable error) {
        return error instanceof OnErrorNotImplementedException
                || error instanceof IllegalStateException
                || error instanceof NullPointerException
                || error instanceof IllegalArgumentException
                || error instanceof CompositeException;
    }

    static void uncaught(Throwable error) {
        Thread current = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(current, error);
        }
    }

    public static <T> T onAssembly(T source) {
        return source;
    }

    public static Runnable onSchedule(Runnable run) {
        // Rejects a null task here, before it reaches a scheduler.
        if (run == null) {
            throw new NullPointerException("run is null");
        }
        return run;
    }

    public static Runnable onBeforeSchedule(Runnable run) {
        return onSchedule(run);
    }
}
