package com.tormeria;

/**
 * Receives the completion or the error of a completable source ({@link ActionCallback}).
 */
public interface CompletableObserver {

    void onSubscribe(Disposable2 d);

    void onComplete();

    void onError(Throwable e);
}
