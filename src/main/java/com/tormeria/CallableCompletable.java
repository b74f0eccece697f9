/*
 * Runs a Callable on subscription and reports completion or its error to the observer; the
 * callable's return value is discarded.
 */
package com.tormeria;

import java.util.concurrent.Callable;

public final class CallableCompletable extends Observable2 {

    public final Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(final CompletableObserver2 observer) {
        Disposable3 d = Disposables.empty();
        observer.onSubscribe(d);
        try {
            callable.call();
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            // If the observer disposed during the call, the error goes to the global plugin
            // handler and completion is dropped.
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins2.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
