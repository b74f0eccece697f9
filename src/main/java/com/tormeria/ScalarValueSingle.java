/*
 * Emits a fixed value. Each subscriber gets an empty disposable and then the value at once, and
 * call() returns the value without subscribing.
 */
package com.tormeria;

public final class ScalarValueSingle<T> extends Single4<T> implements TaskCallable<T> {

    public final T value;

    public ScalarValueSingle(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        observer.onSubscribe(Disposables2.empty());
        observer.onSuccess(value);
    }
}
