package com.tormeria;

/**
 * Hands the one value or the error of a {@link Single2#create} source to its subscriber.
 */
public interface SingleEmitter<T> {

    void onSuccess(T t);

    void onError(Throwable t);

    boolean tryOnError(Throwable t);

    void setDisposable(Disposable2 d);

    void setCancellable(CancelAction c);

    boolean isDisposed();
}
