package com.tormeria;

/**
 * Maps one value to another.
 */
@FunctionalInterface
public interface MapFunction<T, R> {
    R apply(T t) throws Exception;
}
