package com.tormeria;

/**
 * The Flowable form of {@link FlowableFlatMapCompletableCompletable}: no items, completes (or
 * fails) when the operator does.
 */
public final class FlatMapCompletableFlowable<T> extends SingleResultFlowable<T> {

    public FlatMapCompletableFlowable(Flowable2<T> source, MapFunction<? super T, ? extends ResultCallback4> mapper,
                                      boolean delayErrors, int prefetch) {
        super(new FlowableFlatMapCompletableCompletable<T>(source, mapper, delayErrors, prefetch));
    }
}
