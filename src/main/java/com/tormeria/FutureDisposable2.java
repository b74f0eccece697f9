package com.tormeria;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wrapper that wraps a Future and cancels it if the Disposable is disposed.
 */
public final class FutureDisposable2 extends AtomicReference<Future<?>> implements Disposable2 {
    public static final long SERIAL_VERSION_ID = 6545242830671168775L;
    public final boolean allowInterrupt;

    /**
     * Constructor that takes the future to wrap.
     * @param run the Future to wrap
     * @param allowInterrupt if true, the future can get interrupted if it runs and the Disposable gets disposed
     */
    public FutureDisposable2(Future<?> run, boolean allowInterrupt) {
        super(run);
        this.allowInterrupt = allowInterrupt;
    }

    @Override
    public boolean isDisposed() {
        Future<?> f = get();

        // Counts as disposed once cleared by dispose or once the future has finished.
        return f == null || f.isDone();
    }

    @Override
    public void dispose() {
        // getAndSet(null) makes sure only one caller, even under concurrent dispose, cancels the
        // future.
        Future<?> f = getAndSet(null);
        if (f != null) {
            f.cancel(allowInterrupt);
        }
    }
}
