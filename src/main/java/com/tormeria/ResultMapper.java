/*
 * Declares a mapping from a Single2 of T to a non-null R.
 */
package com.tormeria;

public interface ResultMapper<T, R> {
    @NonNullValue
    R map(@NonNullValue Single2<T> single2);
}
