package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The observer behind Publisher.subscribe(onNext, onError, onComplete): passes each signal to its
 * callback, and is the Disposable3 that ends the subscription.
 */
public final class CallbackEmitter<T> extends AtomicReference<Disposable3> implements FlowableEmitter<T>, Disposable3 {

    public static final long serialVersionUID = -7251123623727029452L;

    public final ThrowingConsumer<? super T> onNext;

    public final ThrowingConsumer<? super Throwable> onError;

    public final ThrowingAction onComplete;

    public CallbackEmitter(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
            ThrowingAction onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
