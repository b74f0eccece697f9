/*
 * Flowable2 for one fixed value: each subscriber gets a ScalarSubscription holding it, and call()
 * returns the same value synchronously.
 */
package com.tormeria;

public final class JustFlowable<T> extends Flowable2<T> implements TaskCallable<T> {
    public final T value;

    public JustFlowable(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        s.onSubscribe(new ScalarSubscription<T>(s, value));
    }
}
