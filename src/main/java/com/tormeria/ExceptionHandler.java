package com.tormeria;

/**
 * {@link Exceptions#throwIfFatal} under the name some operators use.
 */
public final class ExceptionHandler {

    private ExceptionHandler() {
    }

    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
