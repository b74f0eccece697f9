package com.tormeria;

/**
 * The subscribe calls of a source bound to a scope: what it delivers after the scope ended is
 * dropped, and the subscription is disposed at that point.
 */
public interface SubscribeProxy<T> {

    Disposable3 subscribe();

    Disposable3 subscribe(ThrowingConsumer<? super T> onSuccess);

    Disposable3 subscribe(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError);

    Disposable3 subscribe(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError);

    Disposable3 subscribe(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
                          ThrowingAction onComplete);

    Disposable3 subscribeWithErrors(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError);

    Disposable3 subscribeWithErrors(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError);
}
