package com.tormeria;

/**
 * The Flowable form of {@link FlatMapCompletable3}: no items, completes (or fails) when the
 * operator does.
 */
public final class FlatMapCompletableFlowable<T> extends SingleResultFlowable<T> {

    public FlatMapCompletableFlowable(Flowable2<T> source, MapFunction<? super T, ? extends ResultCallback4> mapper,
                                      boolean delayErrors, int prefetch) {
        super(new FlatMapCompletable3<T>(source, mapper, delayErrors, prefetch));
    }
}
