package com.tormeria;

/**
 * A {@link Single2} whose subclasses take a {@link SingleObserver3}. The factories and operators
 * of {@link Single2} give this type, so their results serve callers of either type.
 */
public abstract class Single<T> extends Single2<T> {

    @Override
    protected final void subscribeActual(SingleObserver4<? super T> observer) {
        subscribeActual(new SingleAdapters.To3<T>(observer));
    }

    public abstract void subscribeActual(SingleObserver3<? super T> observer);

    /** The given single as a Single. */
    public static <T> Single<T> wrap(final Single2<T> source) {
        if (source instanceof Single) {
            return (Single<T>) source;
        }
        return new Single<T>() {
            @Override
            public void subscribeActual(SingleObserver3<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }
}
