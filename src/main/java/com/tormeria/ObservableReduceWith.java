/*
 * Folds all items of a source into one result delivered as a Single, starting from a fresh seed
 * for each subscriber.
 */
package com.tormeria;

import java.util.Objects;

public final class ObservableReduceWith<T, R> extends SingleBase<R> {

    public final ObservableSource2<T> source;

    public final ValueSupplier<R> seedSupplier;

    public final Reducer<R, ? super T, R> reducer;

    public ObservableReduceWith(ObservableSource2<T> source, ValueSupplier<R> seedSupplier, Reducer<R, ? super T, R> reducer) {
        this.source = source;
        this.seedSupplier = seedSupplier;
        this.reducer = reducer;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super R> t) {
        R r;
        try {
            r = seedSupplier.get();
            // A null seed or a throwing supplier is reported straight to the observer as an error,
            // and the source is then never subscribed.
            Objects.requireNonNull(r, "The seedSupplier returned a null value");
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            EmptyDisposable.error(ex, t);
            return;
        }

        source.subscribe(new ObservableReduceSeed.SeedReduceObserver<>(t, reducer, r));
    }
}
