/*
 * Abstract subscriber that blocks a caller until its stream finishes. It is built on a latch with
 * a count of one. onSubscribe requests every item, and onComplete opens the latch. blockingGet
 * waits for the latch, then throws the stored error if there is one, or returns the stored item.
 */
package com.tormeria;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingObserver<T> extends CountDownLatch implements FlowableSubscriber<T> {
    public T item;
    public Throwable error;
    public Subscription upstream;
    public volatile boolean done;

    public BlockingObserver() {
        super(1);
    }

    @Override
    public final void onComplete() {
        this.countDown();
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (!this.done) {
                s.request(Long.MAX_VALUE);
                // done may be set while request is running; if so, the subscription is marked
                // cancelled and then cancelled.
                if (this.done) {
                    this.upstream = SubscriptionHelper.CANCELLED;
                    s.cancel();
                }
            }
        }

    }

    public final T blockingGet() {
        if (this.getCount() != 0L) {
            try {
                // Checked before waiting, so a thread that ThreadChecker forbids from blocking
                // fails instead of hanging.
                ThreadChecker.verifyNonBlocking();
                this.await();
            } catch (InterruptedException e) {
                Subscription s = this.upstream;
                this.upstream = SubscriptionHelper.CANCELLED;
                if (s != null) {
                    s.cancel();
                }

                throw ExceptionUtil.wrapOrThrow(e);
            }
        }

        Throwable ex = this.error;
        if (ex != null) {
            throw ExceptionUtil.wrapOrThrow(ex);
        } else {
            return this.item;
        }
    }
}
