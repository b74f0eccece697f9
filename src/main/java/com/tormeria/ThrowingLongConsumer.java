package com.tormeria;

/**
 * A functional interface that has a {@code accept(long)} method that throws.
 */
@FunctionalInterface
public interface ThrowingLongConsumer {

    /**
     * Consume the given value.
     * @param i the value
     * @throws Throwable on error
     */
    void accept(long i) throws Throwable;
}
