package com.tormeria;

/**
 * Ends an observer at once with an error, as {@link EmptyDisposable#error} does.
 */
public final class ErrorEmitter {

    private ErrorEmitter() {
    }

    public static void error(Throwable e, SingleObserver3<?> observer) {
        EmptyDisposable.error(e, observer);
    }

    public static void error(Throwable e, SingleObserver<?> observer) {
        EmptyDisposable.error(e, observer);
    }
}
