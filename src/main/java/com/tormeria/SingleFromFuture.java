/*
 * Waits on a Future in the subscribing thread and emits its result: success for a non-null value,
 * completion for null, or an error.
 */
package com.tormeria;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class SingleFromFuture<T> extends Single4<T> {

    public final Future<? extends T> future;

    public final long timeout;

    public final TimeUnit timeUnit;

    public SingleFromFuture(Future<? extends T> future, long timeout, TimeUnit timeUnit) {
        this.future = future;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        Disposable3 d = Disposables.empty();

        observer.onSubscribe(d);

        // Disposing inside onSubscribe skips the blocking wait entirely.
        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            long timeout = this.timeout;

            // A timeout of zero or less waits without a limit; otherwise get(timeout, timeUnit)
            // may end in a TimeoutException, which is passed on as the error.
            if (timeout <= 0L) {
                value = future.get();
            } else {
                value = future.get(timeout, timeUnit);
            }
        } catch (Throwable ex) {
            // ExecutionException is unwrapped so the observer receives the exception the task
            // itself threw.
            if (ex instanceof ExecutionException) {
                ex = ex.getCause();
            }
            Exceptions2.throwIfFatal(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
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
}
