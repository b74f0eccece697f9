package com.tormeria;

/**
 * Anything a FlowableEmitter can subscribe to.
 */
public interface SubscribeSource<T> {

    void subscribe(FlowableEmitter<? super T> observer);
}
