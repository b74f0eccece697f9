/*
 * Drops the first count items from the source and passes the rest on unchanged. SkipObserver
 * counts remaining down with each item and starts forwarding once it reaches zero. Errors,
 * completion and disposal pass straight through.
 */
package com.tormeria;

public final class SkipObservable2<T> extends AbstractObservableOperator<T, T> {

    public final long count;

    public SkipObservable2(ObservableSource2<T> source, long n) {
        super(source);
        this.count = n;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new SkipObserver<T>(observer, count));
    }

    public static final class SkipObserver<T> implements Observer2<T>, Disposable2 {

        public final Observer2<? super T> downstream;

        public Disposable2 upstream;

        public long remaining;

        public SkipObserver(Observer2<? super T> actual, long remaining) {
            this.downstream = actual;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Handing this down lets a downstream dispose reach upstream.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // With count 2, the items a, b, c, d send c and d downstream. A negative count keeps
            // decrementing away from zero, so items keep being dropped.
            if (remaining != 0) {
                remaining--;
            } else {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
