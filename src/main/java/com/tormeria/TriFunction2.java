/*
 * Three-argument function whose apply may throw any Throwable.
 */
package com.tormeria;

@FunctionalInterface
public interface TriFunction2<T1, T2, T3, R> {
    R apply(
        T1 t1,
        T2 t2,
        T3 t3
    ) throws Throwable;
}
