/*
 * Function from an int index to a value that may throw any Throwable.
 */
package com.tormeria;

@FunctionalInterface
public interface IntThrowingFunction<T> {
    T apply(int index) throws Throwable;
}
