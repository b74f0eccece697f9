package com.tormeria;

/**
 * A Subscriber that keeps the rules itself, so a Flowable2 hands it the upstream without a
 * checking wrapper.
 */
public interface FlowableSubscriber2<T> extends Subscriber<T> {

    @Override
    void onSubscribe(Subscription s);
}
