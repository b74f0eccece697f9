package com.tormeria;

/**
 * An operator that can give the same result as a {@link Single3}.
 */
public interface Fusable<T> {
    Single3<T> fuse();
}
