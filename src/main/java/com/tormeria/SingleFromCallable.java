/*
 * Runs the callable on subscription and reports its value as success, a null result as completion,
 * or its exception as an error, skipping delivery once the observer has disposed.
 */
package com.tormeria;

import java.util.concurrent.Callable;

/**
 * Calls a Callable and emits its result, completes if the result is null,
 * or signals its exception.
 *
 * @param <T> the value type
 */
public final class SingleFromCallable<T> extends Single3<T> implements Supplier<T> {
    public final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        Disposable2 d = Disposables2.empty();
        // onSubscribe comes first so the observer can dispose before the callable runs.
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }
        T value;
        try {
            value = callable.call();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                // After disposal the observer must not be signalled, so the error goes to the
                // global handler instead of being lost.
                RxJavaPlugins.onError(ex);
            }
            return;
        }
        if (!d.isDisposed()) {
            if (value == null) {
                observer.onComplete();
            } else {
                observer.onSuccess(value);
            }
        }
    }

    @Override
    public T get() throws Exception {
        return callable.call();
    }
}
