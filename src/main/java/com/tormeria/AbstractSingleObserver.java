package com.tormeria;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An Observer2 that is also a CompletableFuture: subclasses complete it from the signals they
 * get. Completing or cancelling the future disposes the upstream.
 */
public abstract class AbstractSingleObserver<T> extends CompletableFuture<T> implements Observer2<T> {

    public final AtomicReference<Disposable2> upstream = new AtomicReference<>();

    /** The value seen so far, for subclasses. */
    public T value;

    @Override
    public final void onSubscribe(Disposable2 d) {
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public final void onError(Throwable t) {
        clear();
        if (!completeExceptionally(t)) {
            RxJavaPlugins.onError(t);
        }
    }

    public final void disposeUpstream() {
        DisposableHelper.dispose(upstream);
    }

    public final void clear() {
        value = null;
        upstream.lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        disposeUpstream();
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean complete(T value) {
        disposeUpstream();
        return super.complete(value);
    }

    @Override
    public final boolean completeExceptionally(Throwable ex) {
        disposeUpstream();
        return super.completeExceptionally(ex);
    }
}
