package com.tormeria;

/**
 * Relays every signal to its downstream and stands in for the upstream's disposable, so the
 * downstream never sees the upstream object itself.
 */
public final class WrappedObserver<T> implements Observer2<T>, Disposable2 {

    final Observer2<? super T> downstream;
    Disposable2 upstream;

    public WrappedObserver(Observer2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        if (DisposableHelper2.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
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
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
