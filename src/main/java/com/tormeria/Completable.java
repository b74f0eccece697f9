/*
 * Adapts the Observable2 subscribe entry to CompletableObserver. The final subscribeActual wraps
 * the incoming CompletableObserver2 and calls the abstract overload, which subclasses implement.
 */
package com.tormeria;

/**
 * An {@link Observable2} whose subclasses take a {@link CompletableObserver}.
 */
public abstract class Completable extends Observable2 {

    @Override
    protected final void subscribeActual(final CompletableObserver2 observer) {
        subscribeActual(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable2 d) {
                // The upstream disposable is converted by SingleAdapters.toDisposable3 before the
                // outer observer receives it.
                observer.onSubscribe(SingleAdapters.toDisposable3(d));
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }

    public abstract void subscribeActual(CompletableObserver observer);
}
