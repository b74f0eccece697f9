package com.tormeria;

/**
 * Blocks until the upstream completes and returns the last value or
 * throws the upstream exception.
 *
 */
public final class BlockingLastObserver<T> extends BlockingBaseSubscriber<T> {
    @Override
    public void onNext(T t) {
        // Each item overwrites the previous one, so only the last is kept.
        value = t;
    }

    @Override
    public void onError(Throwable t) {
        // Clearing value means blockingGet throws instead of returning an earlier item.
        value = null;
        error = t;
        countDown();
    }
}
