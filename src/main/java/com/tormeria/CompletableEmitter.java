package com.tormeria;

/**
 * Hands the completion or the error of an {@link Observable2#create} source to its subscriber.
 */
public interface CompletableEmitter {

    void onComplete();

    void onError(Throwable t);

    boolean tryOnError(Throwable t);

    void setDisposable(Disposable2 d);

    void setCancellable(CancelAction c);

    boolean isDisposed();
}
