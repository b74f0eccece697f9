/*
 * Completable observer that only tracks its upstream subscription: the AtomicReference it extends
 * holds that disposable, set at most once, and is marked disposed on either terminal event, so
 * isDisposed reports true after completion or error as well as after dispose.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableCompletableObserver
extends AtomicReference<Disposable3>
implements CompletableObserver2,
Disposable3,
HasCustomOnError {
    public static final long serialVersionUID = -7545121636549663526L;

    @Override
    public boolean hasCustomOnError() {
        // False because errors are only forwarded to the global hook.
        return false;
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper2.DISPOSED;
    }

    @Override
    public void onSubscribe(Disposable3 disposable3) {
        DisposableHelper2.setOnce(this, disposable3);
    }

    @Override
    public void dispose() {
        DisposableHelper2.dispose(this);
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper2.DISPOSED);
    }

    @Override
    public void onError(Throwable throwable) {
        lazySet(DisposableHelper2.DISPOSED);
        // There is no error handler here, so the error goes to the global hook wrapped in
        // OnErrorNotImplementedException.
        RxJavaPlugins2.onError(new OnErrorNotImplementedException(throwable));
    }
}
