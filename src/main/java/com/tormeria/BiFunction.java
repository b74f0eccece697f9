package com.tormeria;

/**
 * Combines two values into one.
 */
@FunctionalInterface
public interface BiFunction<T1, T2, R> {
    R apply(T1 t1, T2 t2) throws Exception;
}
