package com.tormeria;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A fixed number of Disposable slots disposed together. A slot set after disposal has its
 * Disposable disposed at once.
 */
public final class ArrayCompositeDisposable extends AtomicReferenceArray<Disposable2> implements Disposable2 {

    private static final long serialVersionUID = 1L;

    public ArrayCompositeDisposable(int capacity) {
        super(capacity);
    }

    /** Puts resource into slot index, disposing the previous one; false once disposed. */
    public boolean setResource(int index, Disposable2 resource) {
        for (;;) {
            Disposable2 o = get(index);
            if (o == DisposableHelper2.DISPOSED) {
                resource.dispose();
                return false;
            }
            if (compareAndSet(index, o, resource)) {
                if (o != null) {
                    o.dispose();
                }
                return true;
            }
        }
    }

    @Override
    public void dispose() {
        if (get(0) != DisposableHelper2.DISPOSED) {
            int s = length();
            for (int i = 0; i < s; i++) {
                Disposable2 o = get(i);
                if (o != DisposableHelper2.DISPOSED) {
                    o = getAndSet(i, DisposableHelper2.DISPOSED);
                    if (o != DisposableHelper2.DISPOSED && o != null) {
                        o.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == DisposableHelper2.DISPOSED;
    }
}
