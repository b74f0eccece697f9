/*
 * Shares one observable instance whose subscribeActual hands each subscriber directly to
 * EmptyDisposable.complete.
 */
package com.tormeria;

public final class ImmediateCompletableSink extends Observable2  {

    public static final Observable2 INSTANCE = new ImmediateCompletableSink();

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        EmptyDisposable.complete(observer);
    }

}
