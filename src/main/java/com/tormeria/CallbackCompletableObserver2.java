/*
 * Completable observer that runs an error consumer or a completion action and keeps the upstream
 * Disposable2 in its own atomic reference so it can be disposed. Any exception thrown by either
 * callback is checked with throwIfFatal and then reported through RxJavaPlugins.onError. After
 * either terminal signal the reference is set to DISPOSED, so isDisposed() reports true.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackCompletableObserver2
        extends AtomicReference<Disposable2>
        implements CompletableObserver, Disposable2, ErrorAwareDisposable {

    public static final long serialVersionUID = -4361286194466301354L;

    public final ThrowingConsumer<? super Throwable> errorConsumer;

    public final Action completeAction;

    public CallbackCompletableObserver2(ThrowingConsumer<? super Throwable> errorConsumer, Action completeAction) {
        this.errorConsumer = errorConsumer;
        this.completeAction = completeAction;
    }

    @Override
    public void onError(Throwable e) {
        try {
            errorConsumer.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }

        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onComplete() {
        try {
            completeAction.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }

        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        DisposableHelper.replace(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public boolean hasCustomOnError() {
        // Returns true unless the consumer is the MISSING_ERROR_CONSUMER sentinel instance, which
        // is compared by reference.
        return errorConsumer != ConsumerFunctions.MISSING_ERROR_CONSUMER;
    }

}
