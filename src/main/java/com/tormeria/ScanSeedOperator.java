/*
 * Reduces a Publisher to one value for a SingleObserver, starting each subscription from a freshly
 * supplied seed and folding items in with the accumulator.
 */
package com.tormeria;

import java.util.concurrent.Callable;

public final class ScanSeedOperator<T, R> extends Single2<R> {

    public final Callable<R> seedSupplier;

    public final BiFunction<R, ? super T, R> accumulator;

    public final Publisher<T> source;

    public ScanSeedOperator(Publisher<T> source, Callable<R> seedSupplier, BiFunction<R, ? super T, R> accumulator) {
        this.source = source;
        this.seedSupplier = seedSupplier;
        this.accumulator = accumulator;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super R> observer) {
        R seed;

        try {
            // A null seed or a throwing supplier sends an error to the observer before the source
            // is subscribed; fatal errors are rethrown instead.
            seed = ObjectHelper.requireNonNull(seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable ex) {
            Exceptions2.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        source.subscribe(new SeedReduceOperator.SeedReduceSubscriber<>(observer, accumulator, seed));
    }

}
