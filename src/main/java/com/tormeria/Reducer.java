package com.tormeria;

/**
 * Folds a value into an accumulator; may throw.
 */
@FunctionalInterface
public interface Reducer<A, T, R> {
    R apply(A accumulator, T value) throws Exception;
}
