package com.tormeria;

/**
 * Maps one value to another; may throw.
 */
@FunctionalInterface
public interface Function2<T, R> {
    R apply(T t) throws Exception;
}
