package com.tormeria;

/**
 * An operator that exposes the single source it was built on.
 */
public interface HasUpstreamSingleSource<T> {
    SingleSource<T> source();
}
