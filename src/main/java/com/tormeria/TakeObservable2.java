/*
 * Forwards at most limit items from the source, then completes and disposes upstream. TakeObserver
 * keeps a countdown and a done flag. A zero limit completes during subscription without passing
 * this downstream. The item that brings the count to zero is followed by onComplete. Once done is
 * set, later items and completions are ignored, and a late error goes to RxJavaPlugins.
 */
package com.tormeria;

public final class TakeObservable2<T> extends AbstractObservableOperator<T, T> {

    public final long limit;

    public TakeObservable2(ObservableSource2<T> source, long limit) {
        super(source);
        this.limit = limit;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new TakeObserver<T>(observer, limit));
    }

    public static final class TakeObserver<T> implements Observer2<T>, Disposable2 {

        public final Observer2<? super T> downstream;

        public Disposable2 upstream;

        public long remaining;

        public boolean done;

        public TakeObserver(Observer2<? super T> actual, long remaining) {
            this.downstream = actual;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                // Zero limit: upstream is disposed and EmptyDisposable.complete signals completion
                // in place of this observer.
                if (remaining == 0) {
                    done = true;
                    d.dispose();
                    EmptyDisposable.complete(downstream);
                    return;
                }

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!done) {
                // With limit 2, the first item sees r=2 and is forwarded. The second sees r=1, is
                // forwarded, and triggers onComplete. A third is ignored because done is set. A
                // negative limit forwards nothing.
                long r = remaining;
                remaining = r - 1;
                if (r > 0) {
                    boolean stop = r - 1 == 0;
                    downstream.onNext(t);
                    if (stop) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            // Upstream is disposed before downstream is signaled, so the source is told to stop
            // along with the terminal event.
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
