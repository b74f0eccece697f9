package com.tormeria;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableSingle<T> extends ObservableSource2<T> implements Supplier2<T> {

    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        DeferredSubscriber<T> deferred = new DeferredSubscriber<>(observer);
        // onSubscribe comes before the callable runs, so the downstream can cancel while it runs.
        observer.onSubscribe(deferred);

        T t;
        try {
            t = Objects.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable ex) {
            Exceptions1.throwIfFatal(ex);
            // After cancellation the error cannot go downstream, so it goes to the global handler.
            if (deferred.isCancelled()) {
                RxJavaPlugins1.onError(ex);
            } else {
                observer.onError(ex);
            }
            return;
        }
        deferred.complete(t);
    }

    @Override
    public T get() throws Throwable {
        // The same null rule applies as on subscription. Exceptions reach the caller unchanged.
        return Objects.requireNonNull(callable.call(), "The callable returned a null value");
    }
}
