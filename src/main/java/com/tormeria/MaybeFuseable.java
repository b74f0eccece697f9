package com.tormeria;

/**
 * An operator that can give the same result as a {@link Single4}.
 */
public interface MaybeFuseable<T> {
    Single4<T> fuseToObservable();
}
