package com.tormeria;

/**
 * An always-empty fuseable queue that only remembers whether it was disposed; sources that emit
 * no values hand it to their observer as the disposable.
 *
 * @param <T> the (never emitted) value type
 */
public final class CancellableQueue<T> extends IntQueueDisposable<T> {

    private static final long serialVersionUID = 1L;

    volatile boolean disposed;

    @Override
    public int requestFusion(int mode) {
        return mode & ASYNC;
    }

    @Override
    public T poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
