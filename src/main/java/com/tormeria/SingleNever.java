/*
 * All users share INSTANCE; subscribers receive only onSubscribe with EmptyDisposable.NEVER, never
 * a value, error or completion.
 */
package com.tormeria;

/**
 * A source that never signals anything.
 */
public final class SingleNever extends Single3<Object> {

    public static final SingleNever INSTANCE = new SingleNever();

    @Override
    public void subscribeActual(SingleObserver<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
