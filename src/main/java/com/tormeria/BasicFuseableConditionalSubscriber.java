package com.tormeria;

/**
 * Base of the fuseable Flowable operators with a conditional downstream: the same as
 * BasicFuseableSubscriber, with the downstream seen as conditional so tryOnNext can reach it.
 */
public abstract class BasicFuseableConditionalSubscriber<T, R> extends BasicFuseableSubscriber<T, R> implements ConditionalSubscriber2<T> {

    public final ConditionalSubscriber2<? super R> downstream;

    public BasicFuseableConditionalSubscriber(ConditionalSubscriber2<? super R> downstream) {
        super(downstream);
        this.downstream = downstream;
    }
}
