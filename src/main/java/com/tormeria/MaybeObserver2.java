package com.tormeria;

/**
 * A {@link MaybeObserver} under the name some operators use.
 */
public interface MaybeObserver2<T> extends MaybeObserver<T> {
}
