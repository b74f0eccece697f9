/*
 * Each error and complete helper calls onSubscribe with INSTANCE before the terminal signal, so
 * the observer holds a disposable that already reports disposed. dispose does nothing for either
 * constant. The disposed state depends only on which constant is used.
 */
package com.tormeria;

/**
 * {@link #INSTANCE} is a disposable that is always disposed, {@link #NEVER} one that never is;
 * the helpers end an observer at once.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    public static void error(Throwable e, SingleObserver3<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, CompletableObserver2 observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, SingleObserver2<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, SingleObserver<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, Observer4<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void complete(Observer4<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void complete(CompletableObserver2 observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        // This is an identity test: INSTANCE reports true and NEVER reports false, whatever
        // dispose calls came before.
        return this == INSTANCE;
    }
}
