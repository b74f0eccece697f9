/*
 * Forwards at most count items, then completes and disposes the upstream. After that, the done
 * flag turns every signal into a no-op, except a late error, which goes to the global
 * RxJavaPlugins2 handler.
 */
package com.tormeria;

public final class TakeObservable<T> extends AbstractObservableOperator<T, T> {

    public final long count;

    public TakeObservable(ObservableSource2<T> source, long n) {
        super(source);
        this.count = n;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new TakeObserver<>(observer, count));
    }

    public static final class TakeObserver<T> implements Observer4<T>, Disposable2 {

        public final Observer4<? super T> downstream;

        public long remaining;

        public Disposable2 upstream;

        public boolean done;

        public TakeObserver(Observer4<? super T> actual, long limit) {
            this.downstream = actual;
            this.remaining = limit;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                this.upstream = d;
                // With a count of 0 the upstream is disposed at once, and the downstream is
                // completed through EmptyDisposable.complete without ever seeing this observer.
                if (remaining == 0L) {
                    done = true;
                    d.dispose();
                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Example with count 2: the first item takes remaining from 2 to 1 and is emitted; the
            // second takes it to 0, is emitted, and then completes the stream.
            long r = remaining;
            remaining = r - 1L;
            if (r > 0L) {
                // Decided before emitting, so completion depends on this call's count and not on
                // anything that happens during downstream.onNext.
                boolean stop = remaining == 0L;
                downstream.onNext(t);
                if (stop) {
                    onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            // done is set before signalling, so any later event is ignored.
            this.done = true;
            upstream.dispose();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                upstream.dispose();
                downstream.onComplete();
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
