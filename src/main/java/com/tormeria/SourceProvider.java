package com.tormeria;

/**
 * Interface for anything that can hand out a Flowable2 source of T.
 */
public interface SourceProvider<T> {
    Flowable2<T> getSource();
}
