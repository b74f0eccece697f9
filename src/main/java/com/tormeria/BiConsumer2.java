package com.tormeria;

/**
 * Takes two values; may throw.
 */
@FunctionalInterface
public interface BiConsumer2<T1, T2> {
    void accept(T1 t1, T2 t2) throws Exception;
}
