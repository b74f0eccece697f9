package com.tormeria;

/**
 * The Flowable form of {@link AnyMatchSingle}: one Boolean, whether an item passed the predicate.
 */
public final class FlowableAny<T> extends SingleResultFlowable<Boolean> {

    public FlowableAny(Flowable2<T> source, Predicate3<? super T> predicate) {
        super(new AnyMatchSingle<T>(source, predicate));
    }
}
