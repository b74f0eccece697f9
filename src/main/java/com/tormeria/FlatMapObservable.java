/*
 * Observable operator that keeps its source, a mapper from each item to a ValueSource, an
 * error-delay flag and a concurrency cap. On subscription it hands all four, with the downstream
 * subscriber, to a FlatMapSingle.FlatMapSingleSubscriber.
 */
package com.tormeria;

public final class FlatMapObservable<T, R> extends ObservableSource<R> {

    public final ObservableSource<T> source;

    public final ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper;

    public final boolean delayError;

    public final int maxConcurrency;

    public FlatMapObservable(ObservableSource<T> source, ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper, boolean delayError, int maxConcurrency) {
        this.source = source;
        this.mapper = mapper;
        this.delayError = delayError;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        // Each subscription builds a new inner subscriber, so separate subscribers share no
        // per-subscription state.
        source.subscribe(new FlatMapSingle.FlatMapSingleSubscriber<>(s, mapper, delayError, maxConcurrency));
    }
}
