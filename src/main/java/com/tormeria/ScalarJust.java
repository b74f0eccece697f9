package com.tormeria;

/**
 * Emits one fixed value, then completes, through a ScalarTask.
 */
public final class ScalarJust<T> extends ReactiveSource<T> implements TaskCallable<T> {

    public final T value;

    public ScalarJust(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(final ReactiveObserver<? super T> observer) {
        ScalarEmitters.ScalarTask<T> task = new ScalarEmitters.ScalarTask<>(observer, value);
        // The observer receives the task before it runs.
        observer.onSubscribe(task);
        task.run();
    }

    @Override
    public T call() {
        return value;
    }
}
