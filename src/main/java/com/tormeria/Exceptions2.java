package com.tormeria;

/**
 * {@link Exceptions} under the name the newer operators use.
 */
public final class Exceptions2 {

    private Exceptions2() {
    }

    public static RuntimeException propagate(Throwable t) {
        return Exceptions.propagate(t);
    }

    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
