/*
 * Single-method function from T to R whose apply may throw any Throwable.
 */
package com.tormeria;

@FunctionalInterface
public interface ThrowingFunction<T, R> {
    R apply(T t) throws Throwable;
}
