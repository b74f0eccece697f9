package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * CompletableObserver2 that forwards the onError, onComplete signals
 * to the given callback functional interfaces.
 */
public final class CallbackCompletableObserver3
extends AtomicReference<Disposable3> implements CompletableObserver2, Disposable3, Consumer2<Throwable>, LambdaConsumerIntrospection {

    public static final long serialVersionUID = -4361286194466301354L;

    public final Consumer2<? super Throwable> onErrorAction;

    public final LongConsumer onCompleteAction;

    /**
     * Constructs the observer with only an onComplete action;
     * errors are reported through {@link #accept(Throwable)}.
     * @param onComplete the onComplete action
     */
    public CallbackCompletableObserver3(LongConsumer onComplete) {
        // Without an error consumer the observer handles errors itself, which makes
        // hasCustomOnError return false.
        this.onErrorAction = this;
        this.onCompleteAction = onComplete;
    }

    @Override
    public boolean hasCustomOnError() {
        return onErrorAction != this;
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper2.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper2.dispose(this);
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        DisposableHelper2.setOnce(this, d);
    }

    @Override
    public void onComplete() {
        try {
            // A throwing action is not rethrown: non-fatal errors go to the global plugin handler.
            onCompleteAction.run();
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            RxJavaPlugins2.onError(e);
        }

        // Marks the observer disposed after the terminal signal, so isDisposed reports true
        // afterwards.
        lazySet(DisposableHelper2.DISPOSED);
    }

    @Override
    public void accept(Throwable error) {
        // Used when no error consumer was given, so the error is reported as unhandled.
        RxJavaPlugins2.onError(new OnErrorNotImplementedException(error));
    }

    @Override
    public void onError(Throwable e) {
        try {
            onErrorAction.accept(e);
        } catch (Throwable ex) {
            Exceptions2.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
        }

        lazySet(DisposableHelper2.DISPOSED);
    }

    /**
     * Constructs the observer with an error consumer and an onComplete action
     * for the successful case.
     * @param onError the error consumer
     * @param onComplete the onComplete action
     */
    public CallbackCompletableObserver3(Consumer2<? super Throwable> onError, LongConsumer onComplete) {
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
    }

}
