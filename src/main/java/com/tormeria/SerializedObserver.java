/*
 * Wraps a downstream Observer2. onNext, onComplete and the first onError are delivered under this
 * object's lock, so they never overlap, and done makes the first terminal signal the last one
 * delivered.
 */
package com.tormeria;

/**
 * Passes signals that may come from several threads to its downstream one at a time, and nothing
 * after the first error or completion.
 */
public final class SerializedObserver<T> implements Observer2<T>, Disposable2 {

    final Observer2<? super T> downstream;
    Disposable2 upstream;
    boolean done;

    public SerializedObserver(Observer2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        // A second onSubscribe is refused by validate, and upstream is never overwritten.
        if (DisposableHelper2.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public synchronized void onNext(T t) {
        if (done) {
            return;
        }
        // A null item is not passed on: upstream is cancelled and the downstream gets a
        // NullPointerException through onError. Because the lock is reentrant, that onError call
        // from inside onNext succeeds.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with a null value."));
            return;
        }
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        synchronized (this) {
            if (!done) {
                done = true;
                downstream.onError(e);
                return;
            }
        }
        // An error that arrives after a terminal signal is not dropped but sent to the global
        // handler.
        RxJavaPlugins2.onError(e);
    }

    @Override
    public synchronized void onComplete() {
        if (!done) {
            done = true;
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
