package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A disposable that runs the given action once, when it is first disposed.
 */
public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable3 {

    private static final long serialVersionUID = 1L;

    public RunnableDisposable(Runnable run) {
        super(ObjectHelper.requireNonNull(run, "run is null"));
    }

    @Override
    public void dispose() {
        Runnable r = getAndSet(null);
        if (r != null) {
            r.run();
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
