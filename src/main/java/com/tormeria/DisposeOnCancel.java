/*
 * Adapts a Disposable2 to the Future interface: cancel disposes it and always returns false.
 */
package com.tormeria;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A Future standing for a task scheduled elsewhere: cancelling it disposes that task.
 */
final class DisposeOnCancel implements Future<Object> {

    final Disposable2 upstream;

    DisposeOnCancel(Disposable2 d) {
        this.upstream = d;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        upstream.dispose();
        return false;
    }

    /**
     * isCancelled and isDone always report false, and both get methods return null at once without
     * waiting, even after cancel.
     */
    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public Object get() {
        return null;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return null;
    }
}
