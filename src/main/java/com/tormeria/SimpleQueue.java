package com.tormeria;

/**
 * A minimal queue for the operators: offer refuses null, poll returns null when empty.
 */
public interface SimpleQueue<T> {

    boolean offer(T value);

    /** Offers both values at once, so a reader sees either none or both. */
    boolean offer(T v1, T v2);

    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
