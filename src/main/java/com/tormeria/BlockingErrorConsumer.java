package com.tormeria;

import java.util.concurrent.CountDownLatch;

/**
 * Latch released on completion or on error, keeping the received error.
 */
public final class BlockingErrorConsumer extends CountDownLatch implements ThrowingConsumer<Throwable>, Action {
    public Throwable error;

    public BlockingErrorConsumer() {
        super(1);
    }

    @Override
    public void accept(Throwable value) {
        this.error = value;
        countDown();
    }

    @Override
    public void run() {
        countDown();
    }
}
