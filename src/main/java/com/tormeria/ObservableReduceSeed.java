/*
 * Folds each source item into an accumulator started from the seed and sends the result to the
 * single observer when the source completes. The accumulator doubles as the terminal flag: onError
 * and onComplete set it to null. After that, later items are dropped, completion does nothing, and
 * errors go to RxJavaPlugins.
 */
package com.tormeria;

import java.util.Objects;

/**
 * The observer of {@link ObservableReduceWith}: folds each item into the value started from the
 * seed and hands the result to the single observer when the source completes.
 */
public final class ObservableReduceSeed {

    private ObservableReduceSeed() {
    }

    public static final class SeedReduceObserver<T, R> implements Observer4<T>, Disposable2 {

        public final SingleObserver3<? super R> downstream;

        public final Reducer<R, ? super T, R> reducer;

        public R value;

        public Disposable2 upstream;

        public SeedReduceObserver(SingleObserver3<? super R> actual, Reducer<R, ? super T, R> reducer, R value) {
            this.downstream = actual;
            this.value = value;
            this.reducer = reducer;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // d is stored and downstream receives this object only when validate accepts it.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            R v = this.value;
            // A null value means the stream has already ended; late items are dropped.
            if (v != null) {
                // Example: seed 0 with a summing reducer over 1, 2, 3 holds 6, which is delivered
                // on completion.
                try {
                    this.value = Objects.requireNonNull(reducer.apply(v, t), "The reducer returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // Upstream is disposed before onError, so the source stops; onError then nulls
                    // the value, so any later items are ignored.
                    upstream.dispose();
                    onError(ex);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            R v = value;
            if (v != null) {
                value = null;
                downstream.onError(e);
            } else {
                // An error after termination cannot reach downstream a second time, so it goes to
                // the global handler.
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            R v = value;
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
