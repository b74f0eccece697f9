package com.tormeria;

/**
 * Receives at most one value, then nothing more; or an empty completion, or an error.
 */
public interface MaybeObserver<T> {

    void onSubscribe(Disposable2 d);

    void onSuccess(T t);

    void onError(Throwable e);

    void onComplete();
}
