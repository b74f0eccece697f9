/*
 * Lets a caller wait for a stream to end and then read one stored value or error, using a
 * CountDownLatch with a count of 1. onComplete releases the latch. Subclasses supply onNext and
 * onError, filling value or error. blockingGet waits if needed, then rethrows the error or returns
 * the value, which may still be null.
 */
package com.tormeria;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingBaseSubscriber<T> extends CountDownLatch
        implements FlowableSubscriber2<T> {

    public T value;

    public Throwable error;

    public Subscription upstream;

    public volatile boolean done;

    public BlockingBaseSubscriber() {
        super(1);
    }

    @Override
    public final void onSubscribe(Subscription d) {
        // validate accepts only the first subscription, so a second onSubscribe leaves upstream
        // unchanged.
        if (SubscriptionHelper2.validate(this.upstream, d)) {
            this.upstream = d;
            if (!done) {
                // Requests everything at once, then checks done again, because a subclass may set
                // done during the request call. In that case the subscription is cancelled right
                // away and upstream is marked cancelled.
                d.request(Long.MAX_VALUE);

                if (done) {
                    upstream = SubscriptionHelper2.CANCELLED;
                    d.cancel();
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    public final T blockingGet() {
        // A count of 0 means the stream already ended, so the value or error is read without
        // waiting.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                // An interrupted wait cancels upstream, so the stream stops producing for a caller
                // that gave up, and then the exception is propagated.
                Subscription d = upstream;
                upstream = SubscriptionHelper2.CANCELLED;
                if (d != null) {
                    d.cancel();
                }
                throw ExceptionHelper.propagate(ex);
            }
        }

        Throwable ex = error;
        if (ex != null) {
            throw ExceptionHelper.propagate(ex);
        }
        return value;
    }
}
