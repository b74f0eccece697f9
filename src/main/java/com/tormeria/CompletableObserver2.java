package com.tormeria;

/**
 * Receives the completion or the error of a completable source ({@link ResultCallback4}).
 */
public interface CompletableObserver2 {

    void onSubscribe(Disposable3 d);

    void onComplete();

    void onError(Throwable e);
}
