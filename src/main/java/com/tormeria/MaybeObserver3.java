package com.tormeria;

/**
 * A {@link MaybeObserver} under the name some operators use.
 */
public interface MaybeObserver3<T> extends MaybeObserver<T> {
}
