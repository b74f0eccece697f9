package com.tormeria;

/**
 * Supplies a value; may throw.
 */
@FunctionalInterface
public interface Supplier<T> {
    T get() throws Exception;
}
