package com.tormeria;

/**
 * Signals {@code true} if the source completes empty and {@code false} if it emits a value.
 *
 * @param <T> the source element type
 */
public final class ToBooleanSingle<T> extends Single4<Boolean> implements HasUpstreamMaybeSource<T>, MaybeFuseable<Boolean> {
    public final Subscribable2<T> source;

    /**
     * Constructs a ToBooleanSingle with the specified source.
     *
     * @param source the Subscribable2 to be observed
     */
    public ToBooleanSingle(Subscribable2<T> source) {
        this.source = source;
    }

    /**
     * Subscribes to the source Subscribable2 and applies a ToBooleanObserver to it.
     *
     * @param t The SingleObserver2 to notify with the result.
     */
    @Override
    public void subscribeActual(SingleObserver2<? super Boolean> t) {
        source.subscribe(new ToBooleanObserver<T>(t));
    }

    /**
     * Returns a {@link Single4}<{@link Boolean}> representation of this operator.
     *
     * @return a {@link Single4}<{@link Boolean}> representation of this operator.
     */
    @Override
    public Single4<Boolean>  fuseToObservable() {
        // Wraps the same source in a new ToBooleanSingle through the assembly hook.
        return RxJavaPlugins2.onAssembly(new ToBooleanSingle<>(source));
    }

    /**
     * {@inheritDoc}
     *
     * @return the source Subscribable2
     */
    @Override
    public Subscribable2<T> source() {
        return source;
    }

    /**
     * Maps any value to false and an empty completion to true. Errors pass through unchanged.
     */
    public static final class ToBooleanObserver<T> implements SingleObserver2<T>, Disposable3 {
        public final SingleObserver2<? super Boolean> downstream;

        public Disposable3 upstream;

        public ToBooleanObserver(SingleObserver2<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            // Valid only after onSubscribe, because upstream is null before then.
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable3 upstream) {
            // A second onSubscribe is rejected, so upstream is set only once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                downstream.onSubscribe(this);
            }
        }

        /**
         * Disposes the observer by calling dispose on the upstream and setting the value to DISPOSED.
         */
        @Override
        public void dispose() {
            upstream.dispose();
            // Each terminal path also stores DISPOSED before signalling. isDisposed is then true
            // inside downstream callbacks, and a later dispose() reaches the marker instead of the
            // finished upstream.
            upstream = DisposableHelper.DISPOSED;
        }

        /**
         * Sets the value to DISPOSED and calls onSuccess on the downstream with true.
         */
        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;

            downstream.onSuccess(true);
        }

        /**
         * Sets the value to DISPOSED and calls onError on the downstream with the given Throwable.
         *
         * @param e The Throwable that was signalled by the upstream.
         */
        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        /**
         * Sets the value to DISPOSED and calls onSuccess on the downstream with false.
         *
         * @param value The value emitted by the upstream.
         */
        @Override
        public void onSuccess(T value) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(false);
        }

    }
}
