/*
 * Stores each onNext value without releasing the latch; onError clears the value, records the
 * error and counts down.
 */
package com.tormeria;

public final class BlockingResultObserver<T> extends BlockingResultLatch<T> {
    @Override
    public void onNext(T t) {
        value = t;
    }

    @Override
    public void onError(Throwable e) {
        value = null;
        error = e;
        countDown();
    }
}
