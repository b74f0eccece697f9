package com.tormeria;

/**
 * A source that never signals anything.
 */
public final class EmptyObservable2 extends Single3<Object> {

    public static final EmptyObservable2 INSTANCE = new EmptyObservable2();

    @Override
    public void subscribeActual(SingleObserver<? super Object> observer) {
        // Only onSubscribe is ever called; the source never emits or terminates.
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
