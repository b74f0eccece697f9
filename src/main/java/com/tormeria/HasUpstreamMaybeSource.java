package com.tormeria;

/**
 * An operator that exposes the source it was built on.
 */
public interface HasUpstreamMaybeSource<T> {
    Subscribable2<T> source();
}
