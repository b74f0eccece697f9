package com.tormeria;

/**
 * A single-valued operator over a stream that can also be taken back as that stream.
 */
public interface BooleanSource<T> {
    Observable3<T> toObservable();
}
