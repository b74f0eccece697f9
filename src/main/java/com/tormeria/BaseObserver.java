package com.tormeria;

/**
 * An observer that keeps the first Disposable it is given (a second one is disposed and reported);
 * subclasses handle the signals.
 *
 * @param <T> the value type
 */
public abstract class BaseObserver<T> implements Observer4<T> {

    public Disposable2 upstream;

    @Override
    public final void onSubscribe(Disposable2 d) {
        if (DisposableHelper2.validate(this.upstream, d)) {
            this.upstream = d;
        }
    }
}
