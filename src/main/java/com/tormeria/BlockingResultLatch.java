/*
 * A one-shot latch whose count starts at one, so blockingGet waits until the count reaches zero,
 * then rethrows error wrapped if it is set or otherwise returns value. onComplete releases the
 * latch without setting either field. The disposed flag is volatile and is checked in onSubscribe,
 * so a dispose that came earlier still disposes the handle that arrives later.
 */
package com.tormeria;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingResultLatch<T> extends CountDownLatch
        implements Observer2<T>, Disposable2 {
    public T value;
    public Throwable error;
    public Disposable2 d;

    public volatile boolean disposed;

    public BlockingResultLatch() {
        super(1);
    }

    public final T blockingGet() {
        if (getCount() != 0) {
            try {
                ThreadChecker.checkNotMainThread();
                await();
            } catch (InterruptedException ex) {
                // An interrupted wait disposes the upstream handle before the wrapped interruption
                // is thrown.
                dispose();
                throw ExceptionUtil.wrap(ex);
            }
        }

        Throwable e = error;
        if (e != null) {
            throw ExceptionUtil.wrap(e);
        }
        return value;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void onSubscribe(Disposable2 d) {
        this.d = d;
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public final void dispose() {
        disposed = true;
        Disposable2 d = this.d;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }
}
