package com.tormeria;

import java.util.NoSuchElementException;

/**
 * Receives the one value or the error of a {@link Single3}; an empty end comes as
 * {@link #onComplete()}, an error unless overridden.
 */
public interface SingleObserver<T> {

    void onSubscribe(Disposable2 d);

    void onSuccess(T t);

    void onError(Throwable e);

    default void onComplete() {
        onError(new NoSuchElementException("The source completed without a value"));
    }
}
