package com.tormeria;

/**
 * Receives onSubscribe once, then any number of onNext calls (no more than requested), then at most
 * one onError or onComplete.
 */
public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
