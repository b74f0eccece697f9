/*
 * Transforms the single success value of an upstream source with a mapper before passing it
 * downstream; errors and completion pass through unchanged. subscribeActual wraps each downstream
 * observer in MapSingleObserver. That observer is also the disposable handed downstream, so
 * disposing it disposes the upstream.
 */
package com.tormeria;

/**
 * 单一变换操作符
 */
public final class MapSingle<T, R> extends SingleSourceOperator<T, R> {
    public final MapFunction<? super T, ? extends R> mapper;

    public MapSingle(Subscribable2<T> upstream,
                     MapFunction<? super T, ? extends R> mapper) {
        super(upstream);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super R> downstream) {
        upstream.subscribe(new MapSingleObserver<T, R>(
                downstream, mapper));
    }

    public static final class MapSingleObserver<T, R> implements SingleObserver2<T>, Disposable3 {
        public final MapFunction<? super T, ? extends R> mapper;
        public final SingleObserver2<? super R> downstream;
        public Disposable3 upstream;

        public MapSingleObserver(SingleObserver2<? super R> actual,
                                 MapFunction<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // validate accepts only the first disposable. Downstream then receives this observer
            // rather than the upstream disposable.
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            R r;

            try {
                // A null mapper result becomes an error, and any non-fatal throwable goes to
                // onError. The return keeps onSuccess from also firing.
                r = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null item");
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onSuccess(r);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void dispose() {
            // Swaps in the DISPOSED marker, then disposes the disposable that was held before.
            Disposable3 d = upstream;
            upstream = DisposableHelper2.DISPOSED;
            d.dispose();
        }
    }
}
