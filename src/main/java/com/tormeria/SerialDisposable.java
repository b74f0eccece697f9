/*
 * Keeps one Disposable2 in a private AtomicReference rather than being the reference itself, as
 * SequentialDisposable is; each method passes that field to DisposableHelper2.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one disposable at a time; {@link #set} disposes the previous one, {@link #replace} does not.
 */
public final class SerialDisposable implements Disposable3 {

    final AtomicReference<Disposable2> resource = new AtomicReference<>();

    public boolean set(Disposable2 next) {
        return DisposableHelper2.set(resource, next);
    }

    public boolean replace(Disposable2 next) {
        return DisposableHelper2.replace(resource, next);
    }

    public Disposable2 get() {
        Disposable2 d = resource.get();
        // Callers never receive the helper's DISPOSED sentinel; after disposal they get the shared
        // EmptyDisposable.INSTANCE instead.
        return d == DisposableHelper2.DISPOSED ? EmptyDisposable.INSTANCE : d;
    }

    @Override
    public void dispose() {
        DisposableHelper2.dispose(resource);
    }

    @Override
    public boolean isDisposed() {
        // Decided from the value now in the field, with no separate flag.
        return DisposableHelper2.isDisposed(resource.get());
    }
}
