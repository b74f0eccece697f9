/*
 * Turns a Future into a single-value source. On subscription it hands the observer a disposable
 * and blocks on the future on the subscribing thread. It then signals the value, completion or
 * error, unless the disposable was disposed before or during the wait.
 */
package com.tormeria;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureSingle<T> extends Single3<T> {

    public final Future<? extends T> future;

    public final TimeUnit unit;

    public final long timeout;

    public FutureSingle(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        Disposable2 d = Disposables2.empty();
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            T v;
            try {
                // A timeout of zero or less waits without limit. A timed wait that expires reaches
                // onError as the TimeoutException itself.
                v = timeout <= 0 ? future.get() : future.get(timeout, unit);
            } catch (Throwable ex) {
                Throwable t = ex;
                Exceptions.throwIfFatal(t);
                if (t instanceof ExecutionException) {
                    t = t.getCause();
                }
                Exceptions.throwIfFatal(t);
                if (!d.isDisposed()) {
                    observer.onError(t);
                }
                return;
            }

            if (!d.isDisposed()) {
                // A null result ends with onComplete instead of onSuccess.
                if (v == null) {
                    observer.onComplete();
                } else {
                    observer.onSuccess(v);
                }
            }
        }
    }
}
