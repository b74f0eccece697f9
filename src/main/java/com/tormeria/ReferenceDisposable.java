/*
 * Holds a resource that must be released once. The constructor rejects null, so a null value means
 * disposed, and dispose swaps in null atomically so that only one caller receives the value to
 * pass to release.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable3 {

    public static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                release(value);
            }
        }
    }

    public abstract void release(@NonNullValue T value);
}
