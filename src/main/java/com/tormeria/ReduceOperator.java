/*
 * Folds every item from an ObservableSource2 into one value with the reducer and hands it
 * downstream when the source completes. Each subscription builds a new ReduceObserver holding the
 * running accumulator, a done flag and the upstream handle. The observer passes itself downstream
 * as the disposable, so disposal reaches the source. An empty source ends with onComplete instead
 * of a value.
 */
package com.tormeria;

import java.util.Objects;

public final class ReduceOperator<T> extends Single3<T> {
    public final ObservableSource2<T> source;

    public final BiFunction2<T, T, T> reducer;

    public ReduceOperator(ObservableSource2<T> source, BiFunction2<T, T, T> reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ReduceObserver<T>(observer, reducer));
    }

    public static final class ReduceObserver<T> implements Observer2<T>, Disposable2 {
        public final SingleObserver<? super T> downstream;
        public final BiFunction2<T, T, T> reducer;
        /**
         * Null until the first item arrives; still null at completion means the source emitted
         * nothing.
         */
        public T accumulator;
        public Disposable2 upstream;

        public ReduceObserver(SingleObserver<? super T> actual, BiFunction2<T, T, T> reducer) {
            this.downstream = actual;
            this.reducer = reducer;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // For items 1, 2, 3 and a summing reducer the accumulator goes 1, 3, 6, so
            // onSuccess(6) is sent.
            T a = accumulator;
            accumulator = null;
            if (a != null) {
                downstream.onSuccess(a);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // An error after termination cannot reach downstream, so it goes to the global
                // handler.
                RxJavaPlugins2.onError(e);
                return;
            }
            done = true;
            accumulator = null;
            downstream.onError(e);
        }

        public boolean done;

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            T a = accumulator;
            if (a == null) {
                // The first item is kept without calling the reducer, so a single item 5 ends as
                // onSuccess(5).
                accumulator = value;
                return;
            }

            try {
                a = Objects.requireNonNull(reducer.apply(a, value), "The reducer returned a null value");
                accumulator = a;
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                // Disposes the source first; onError then sets done, so any later onNext is
                // ignored.
                upstream.dispose();
                onError(ex);
            }
        }
    }
}
