package com.tormeria;

/**
 * Tests a value; may throw.
 */
@FunctionalInterface
public interface Predicate3<T> {
    boolean test(T t) throws Exception;
}
