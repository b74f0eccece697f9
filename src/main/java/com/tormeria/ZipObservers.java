package com.tormeria;

import java.util.Objects;

/**
 * Observers of {@link ZipSingleSource}.
 */
public final class ZipObservers {

    private ZipObservers() {
    }

    /**
     * For a zip over one source: maps that source's success with the mapper and passes the result
     * on; a mapper failure becomes the error.
     */
    public static final class InnerObserver<T, R> implements SingleObserver3<T> {

        public final SingleObserver3<? super R> downstream;

        public final ThrowingFunction<? super T, ? extends R> mapper;

        public InnerObserver(SingleObserver3<? super R> downstream, ThrowingFunction<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                v = Objects.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }
            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
