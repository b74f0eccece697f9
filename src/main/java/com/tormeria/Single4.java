package com.tormeria;

/**
 * A {@link Single2} whose subclasses take a {@link SingleObserver2}.
 */
public abstract class Single4<T> extends Single2<T> {

    @Override
    protected final void subscribeActual(SingleObserver4<? super T> observer) {
        subscribeActual((SingleObserver2<? super T>) observer);
    }

    public abstract void subscribeActual(SingleObserver2<? super T> observer);
}
