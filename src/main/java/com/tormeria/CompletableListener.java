package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A completable observer that is its own Disposable: it keeps the upstream it is given and
 * disposes it on dispose(). Subclasses handle onComplete and onError.
 */
public abstract class CompletableListener implements CompletableObserver2, Disposable3 {

    public final AtomicReference<Disposable3> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable3 d) {
        SetOnceHelper.setOnce(upstream, d, getClass());
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() instanceof DisposedMarker;
    }

    @Override
    public final void dispose() {
        DisposalHelper.dispose(upstream);
    }
}
