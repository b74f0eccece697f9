/*
 * Hands each observer an empty disposable first and runs the Runnable only while that disposable
 * is not disposed; get() runs the same Runnable synchronously and returns null.
 */
package com.tormeria;

/**
 * Runs a Runnable on subscription and then completes, or signals the error it threw.
 */
public final class FromRunnableObservable<T> extends Single3<T> implements Supplier<T> {

    public final Runnable runnable;

    public FromRunnableObservable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        Disposable2 d = Disposables2.empty();
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }
        try {
            runnable.run();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // An error after disposal cannot reach the observer, so it goes to the global
            // RxJavaPlugins handler.
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
            return;
        }

        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }

    @Override
    public T get() {
        runnable.run();
        return null;
    }
}
