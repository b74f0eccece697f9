package com.tormeria;

/**
 * Supplies a value; may throw.
 */
@FunctionalInterface
public interface ValueSupplier<T> {
    T get() throws Exception;
}
