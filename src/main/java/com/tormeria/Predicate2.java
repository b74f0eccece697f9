package com.tormeria;

/**
 * Tests a value; may throw.
 */
@FunctionalInterface
public interface Predicate2<T> {
    boolean test(T t) throws Exception;
}
