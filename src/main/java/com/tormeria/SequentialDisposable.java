/*
 * Keeps a single Disposable2 in the AtomicReference that this class extends, so the object itself
 * is the slot; every method hands that slot to DisposableHelper2, which does the atomic swap or
 * disposal.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one disposable at a time; {@link #replace} swaps it without disposing the old one.
 */
public class SequentialDisposable extends AtomicReference<Disposable2> implements Disposable {

    private static final long serialVersionUID = 1L;

    public SequentialDisposable() {
    }

    public SequentialDisposable(Disposable2 initial) {
        // An ordered write without a full barrier is enough here, since no other thread can hold
        // the object while it is being built.
        lazySet(initial);
    }

    public boolean update(Disposable2 next) {
        return DisposableHelper2.set(this, next);
    }

    public boolean replace(Disposable2 next) {
        return DisposableHelper2.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Decided from the value now in the slot, with no separate flag.
        return DisposableHelper2.isDisposed(get());
    }
}
