package com.tormeria;

import java.util.NoSuchElementException;

/**
 * Receives the one value or the error of a single source ({@link Subscribable}). A source that
 * may end empty signals {@link #onComplete()}, which observers of a value treat as an error.
 */
public interface SingleObserver2<T> {

    void onSubscribe(Disposable3 d);

    void onSuccess(T t);

    void onError(Throwable e);

    default void onComplete() {
        onError(new NoSuchElementException("The source completed without a value"));
    }
}
