/*
 * Combines the success values of several single-value sources into one result that the zipper
 * computes from an Object array of those values. subscribeActual first copies the iterable into an
 * array and signals an error to the observer for a null element, a failing iteration or an empty
 * input. A single source is subscribed through a mapping observer that wraps its value in a
 * one-element array. Two or more sources go to a ZipSingle.ZipCoordinator, which is handed to the
 * observer before any source is subscribed.
 */
package com.tormeria;

import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * Signals when all of the success values of the sources have been received or
 * forwards the error signalled by any of the source Single.
 */
public final class ZipArray<T, R> extends Single2<R> {

    public final Iterable<? extends Subscribable<? extends T>> sources;

    public final MapFunction<? super Object[], ? extends R> zipper;

    public ZipArray(Iterable<? extends Subscribable<? extends T>> sources, MapFunction<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super R> observer) {
        Subscribable<? extends T>[] sources = new Subscribable[8];
        int n;
        try {
            n = 0;
            for (Subscribable<? extends T> element : this.sources) {
                if (element == null) {
                    EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);

                    return;
                }
                if (n == sources.length) {
                    // The array grows by a quarter when full: 8 becomes 10, then 12, then 15.
                    sources = Arrays.copyOf(sources, n + (n >> 2));
                }
                sources[n++] = element;
            }

        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }


        if (n == 0) {
            EmptyDisposable.error(new NoSuchElementException(), observer);
            return;
        }

        // With one source no coordinator is needed; ZipFunction still hands the zipper an array,
        // so it always receives Object[].
        if (n == 1) {
            sources[0].subscribe(new MapSingle.MapSingleObserver<>(observer, new ZipFunction()));
            return;
        }

        ZipSingle.ZipCoordinator<T, R> parent = new ZipSingle.ZipCoordinator<>(observer, n, zipper);

        observer.onSubscribe(parent);

        for (int i = 0; i < n; i++) {
            // Stops subscribing to the remaining sources once the coordinator reports disposed,
            // for example after an earlier source signalled an error.
            if (parent.isDisposed()) {
                break;
            }

            sources[i].subscribe(parent.observers[i]);
        }
    }

    public final class ZipFunction implements MapFunction<T, R> {

        @Override
        public R apply(T t) throws Exception {
            return ObjectHelper.requireNonNull(zipper.apply(new Object[]{t}), "The zipper returned a null value");
        }
    }
}
