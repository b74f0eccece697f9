package com.tormeria;

/**
 * A non-observable source that can hand out its observable form, so operators fuse with it.
 *
 * @param <T> the value type
 */
public interface FuseToObservableV3<T> {

    SubscribeSource<T> fuseToObservable();
}
