/*
 * Wraps an Action as a source that emits no value: the subscriber gets an empty Disposable, the
 * action runs, and completion or the action's error follows. call() runs the same action and
 * yields null.
 */
package com.tormeria;

import java.util.concurrent.Callable;

/**
 * Runs an action and signals completion or the error to the observer.
 * @param <T> the observed value type
 */
public final class CompletableFromAction<T> extends Single4<T>
implements Callable<T> {

    public final Action action;

    public CompletableFromAction(Action action) {
        this.action = action;
    }

    @Override
    public T call() throws Exception {
        action.run();
        return null;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        // Disposing inside onSubscribe skips the action entirely.
        if (d.isDisposed()) {
            return;
        }
        try {
            action.run();
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                // A disposed observer must get no signal, so the error goes to the global handler
                // instead.
                RxJavaPlugins2.onError(e);
            }
            return;
        }

        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
