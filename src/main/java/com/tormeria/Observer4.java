package com.tormeria;

/**
 * Receives the values of a stream, then its error or its completion.
 */
public interface Observer4<T> {

    void onSubscribe(Disposable2 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
