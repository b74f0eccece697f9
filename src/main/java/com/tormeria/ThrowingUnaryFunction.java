package com.tormeria;

/**
 * Maps a lifecycle event to the event that ends it (for example a start to its stop).
 */
public interface ThrowingUnaryFunction<E> extends ThrowingFunction<E, E> {
}
