package com.tormeria;

/**
 * Combines two values into one; may throw.
 */
@FunctionalInterface
public interface BiFunction2<T1, T2, R> {
    R apply(T1 t1, T2 t2) throws Exception;
}
