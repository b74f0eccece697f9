package com.tormeria;

/**
 * A {@link Single2} whose subclasses take a {@link SingleObserver}.
 */
public abstract class Single3<T> extends Single2<T> {

    @Override
    protected final void subscribeActual(SingleObserver4<? super T> observer) {
        subscribeActual(new SingleAdapters.To3<T>(observer));
    }

    public abstract void subscribeActual(SingleObserver<? super T> observer);
}
