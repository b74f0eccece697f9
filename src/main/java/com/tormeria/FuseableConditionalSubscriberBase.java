package com.tormeria;

/**
 * Base of the fuseable Flowable2 operators with a conditional downstream: the same as
 * FuseableSubscriberBase, with the downstream seen as conditional so tryOnNext can reach it.
 */
public abstract class FuseableConditionalSubscriberBase<T, R> extends FuseableSubscriberBase<T, R> implements ConditionalSubscriber3<T> {

    public final ConditionalSubscriber3<? super R> downstream;

    public FuseableConditionalSubscriberBase(ConditionalSubscriber3<? super R> downstream) {
        super(downstream);
        this.downstream = downstream;
    }
}
