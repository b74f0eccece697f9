package com.tormeria;

/**
 * Null checks of values that user functions return to the operators.
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
