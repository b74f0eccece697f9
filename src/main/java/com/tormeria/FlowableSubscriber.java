package com.tormeria;

/**
 * A Subscriber that keeps the rules itself, so a Flowable hands it the upstream without a checking
 * wrapper.
 */
public interface FlowableSubscriber<T> extends Subscriber<T> {

    @Override
    void onSubscribe(Subscription s);
}
