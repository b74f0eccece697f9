/*
 * Drops the first n items of the source and forwards the rest unchanged, along with errors and
 * completion; disposal passes straight to the upstream.
 */
package com.tormeria;

public final class SkipObservable<T> extends AbstractObservableOperator<T, T> {
    public final long skipCount;

    public SkipObservable(ObservableSource2<T> source, long n) {
        super(source);
        this.skipCount = n;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new SkipObserver<T>(observer, skipCount));
    }

    public static final class SkipObserver<T> implements Observer4<T>, Disposable2 {
        public final Observer4<? super T> downstream;
        public Disposable2 upstream;
        /**
         * Items still to drop; n should be non-negative, because a negative count moves away from
         * zero and keeps dropping items.
         */
        public long remaining;

        public SkipObserver(Observer4<? super T> actual, long n) {
            this.downstream = actual;
            this.remaining = n;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // Example with n 2: items a and b decrement remaining to 0 and are dropped, while c
            // and every later item go through; an n of 0 forwards everything.
            if (this.remaining != 0L) {
                --remaining;
            } else {
                downstream.onNext(value);
            }

        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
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
