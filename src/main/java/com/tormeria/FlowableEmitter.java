package com.tormeria;

/**
 * Receives a Publisher's signals: onSubscribe with the Disposable3 that ends the stream, then
 * onNext values, then at most one onError or onComplete.
 */
public interface FlowableEmitter<T> {

    void onSubscribe(Disposable3 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
