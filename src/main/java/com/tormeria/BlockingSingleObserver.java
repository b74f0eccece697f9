package com.tormeria;

import java.util.concurrent.CountDownLatch;

/**
 * Common base class for blocking observers
 * which block the current thread until some signal arrives.
 *
 */
public abstract class BlockingSingleObserver<T> extends CountDownLatch
implements FlowableEmitter<T>, Disposable3 {

    /** The value. */
    public T value;
    /** The error. */
    public Throwable error;

    public Disposable3 upstream;

    public volatile boolean done;

    /**
     * Construct a blocking subscriber.
     */
    public BlockingSingleObserver() {
        // A count of 1 means one terminal signal releases every waiter.
        super(1);
    }

    /**
     * Returns the value or null.
     * @return the value or null
     */
    public final T blockingGet() {
        // Waiting is skipped once a terminal signal has already counted down.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                // Interruption disposes the upstream before rethrowing.
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        // error is checked first, so a failure wins over any stored value.
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return value;
    }

    @Override
    public final boolean isDisposed() {
        // In this class only dispose sets done; completing does not.
        return done;
    }

    @Override
    public final void onSubscribe(Disposable3 s) {
        this.upstream = s;
        // A dispose that arrived before onSubscribe is applied to the late upstream.
        if (done) {
            s.dispose();
        }
    }

    @Override
    public final void dispose() {
        done = true;
        Disposable3 s = upstream;
        if (s != null) {
            s.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }
}
