package com.tormeria;

/**
 * Receives the values of a stream, then its error or its completion.
 */
public interface Observer3<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
