package com.tormeria;

/**
 * Subscribes and awaits the first value (or exception) then cancels the upstream.
 *
 */
public final class BlockingFirstSubscriber<T> extends BlockingSingleObserver<T> {


    @Override
    public void onNext(T t) {
        // Keeps the first value, disposes upstream and releases the waiter; later values are
        // ignored.
        if (value == null) {
            value = t;
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public void onError(Throwable t) {
        // An error after a value is dropped.
        if (value == null) {
            error = t;
        }
        countDown();
    }

}
