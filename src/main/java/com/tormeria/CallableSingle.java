/*
 * Turns a Callable into a single-value source. Each subscription first hands the subscriber a
 * SingleItemSubscription, then calls the callable on the subscribing thread and emits the result
 * through it. A throw or a null result goes to onError instead. get() calls the same callable
 * directly, with no subscriber.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableSingle<T> extends ObservableSource<T> implements Supplier<T> {

    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        SingleItemSubscription<T> deferred = new SingleItemSubscription<>(observer);
        observer.onSubscribe(deferred);

        T t;
        try {
            t = Objects.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // A cancelled subscriber no longer takes signals, so the error goes to the global
            // RxJavaPlugins handler instead.
            if (deferred.isCancelled()) {
                RxJavaPlugins.onError(ex);
            } else {
                observer.onError(ex);
            }
            return;
        }
        deferred.emit(t);
    }

    @Override
    public T get() throws Exception {
        return Objects.requireNonNull(callable.call(), "The callable returned a null value");
    }
}
