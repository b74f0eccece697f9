/*
 * Turns a SingleSource into a Single of Boolean. Completion without a value yields true, a value
 * yields false, and an error is forwarded. fuse offers a MaybeIsEmpty over the same source, passed
 * through RxJavaPlugins.onAssembly, and source exposes the upstream.
 */
package com.tormeria;

public final class MaybeIsEmptySingle<T> extends Single<Boolean> implements HasUpstreamSource<T>, Fusable<Boolean> {

    public final SingleSource<T> source;

    public MaybeIsEmptySingle(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super Boolean> observer) {
        source.subscribe(new IsEmptyObserver<T>(observer));
    }

    @Override
    public Single3<Boolean> fuse() {
        return RxJavaPlugins.onAssembly(new MaybeIsEmpty<>(source));
    }

    @Override
    public SingleSource<T> source() {
        return source;
    }

    public static final class IsEmptyObserver<T> implements SingleObserver<T>, Disposable2 {

        public final SingleObserver3<? super Boolean> downstream;

        public Disposable2 upstream;

        public IsEmptyObserver(SingleObserver3<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Replacing upstream with DisposableHelper.DISPOSED, here and on each terminal signal,
            // drops the upstream reference so later isDisposed calls ask DISPOSED instead.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            // Completion with no value is the empty case and is reported as true, whereas
            // onSuccess reports false.
            downstream.onSuccess(true);
        }

        @Override
        public void onError(Throwable t) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

        @Override
        public void onSuccess(T value) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(false);
        }
    }
}
