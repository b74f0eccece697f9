/*
 * Emits one fixed value to each subscriber by giving it a ScalarTask as its disposable and running
 * that task synchronously; call returns the value directly.
 */
package com.tormeria;

public final class ScalarJust<T> extends Observable3<T> implements TaskCallable<T> {

    public final T value;

    public ScalarJust(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(final Observer2<? super T> observer) {
        ScalarEmitters.ScalarTask<T> task = new ScalarEmitters.ScalarTask<>(observer, value);
        observer.onSubscribe(task);
        task.run();
    }

    @Override
    public T call() {
        return value;
    }
}
