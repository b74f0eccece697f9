package com.tormeria;

/**
 * Publisher2 under the name SourceCombiner takes its other sources by.
 */
public interface SourcePublisher<T> extends Publisher2<T> {
}
