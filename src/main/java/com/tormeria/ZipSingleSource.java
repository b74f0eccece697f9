/*
 * Subscribes to every source in an iterable and combines their single values with the zipper. It
 * copies the sources into an array first, reporting a null element or an iteration failure to the
 * observer. No sources gives NoSuchElementException; one source skips the coordinator; two or more
 * share a ZipArraySingle coordinator with one inner observer each.
 */
package com.tormeria;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Combines the values of an iterable of sources with a zipper function.
 */
public final class ZipSingleSource<T, R> extends Single<R> {

    public final Iterable<? extends ValueSource<? extends T>> sources;

    public final ThrowingFunction<? super Object[], ? extends R> zipper;

    public ZipSingleSource(Iterable<? extends ValueSource<? extends T>> sources, ThrowingFunction<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super R> observer) {
        ValueSource<? extends T>[] sources = new ValueSource[8];
        int count = 0;
        try {
            for (ValueSource<? extends T> element : this.sources) {
                if (element == null) {
                    ErrorHelper.error(new NullPointerException("One of the sources is null"), observer);
                    return;
                }

                if (count == sources.length) {
                    // Capacity grows by a quarter each time it fills: 8, then 10, 12, 15.
                    ValueSource<? extends T>[] b = new ValueSource[count + (count >> 2)];
                    System.arraycopy(sources, 0, b, 0, count);
                    sources = b;
                }
                sources[count++] = element;
            }
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other failure from iterating the sources goes to the
            // observer.
            Exceptions.throwIfFatal(ex);
            ErrorHelper.error(ex, observer);
            return;
        }

        if (count == 0) {
            ErrorHelper.error(new NoSuchElementException(), observer);
            return;
        } else
        if (count == 1) {
            // A lone source's value is wrapped in a one-element array and passed to the zipper by
            // ZipperAdapter.
            sources[0].subscribeTo(new ZipObservers.InnerObserver<>(observer, new ZipperAdapter()));
            return;
        }

        ZipArraySingle.ZipCoordinator coordinator = new ZipArraySingle.ZipCoordinator<>(observer, count, zipper);
        observer.onSubscribe(coordinator);

        for (int i = 0; i < count; i++) {
            // Stops subscribing to the rest once the coordinator is disposed, such as after an
            // earlier source fails.
            if (coordinator.isDisposed()) {
                break;
            }
            sources[i].subscribeTo(coordinator.observers[i]);
        }
    }

    public final class ZipperAdapter implements ThrowingFunction<T, R> {
        @Override
        public R apply(T t) throws Throwable {
            R v = zipper.apply(new Object[] { t });

            // A null zipper result becomes a NullPointerException instead of reaching the
            // observer.
            Objects.requireNonNull(v, "The zipper returned a null value");

            return v;
        }
    }
}
