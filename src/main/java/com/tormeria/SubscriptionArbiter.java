package com.tormeria;

/**
 * A Subscription that stands for a series of upstream Subscriptions, one after another: requests
 * not yet met by produced items are carried over to the next upstream set with setSubscription.
 */
public class SubscriptionArbiter implements Subscription {

    /** When true, setting a new upstream cancels the previous one. */
    public final boolean cancelOnReplace;

    public Subscription actual;

    /** Requested and not yet produced; Long.MAX_VALUE stands for unbounded. */
    public long requested;

    public volatile boolean cancelled;

    public SubscriptionArbiter(boolean cancelOnReplace) {
        this.cancelOnReplace = cancelOnReplace;
    }

    public final void setSubscription(Subscription s) {
        if (cancelled) {
            s.cancel();
            return;
        }
        Subscription old;
        long r;
        synchronized (this) {
            old = actual;
            actual = s;
            r = requested;
        }
        if (old != null && cancelOnReplace) {
            old.cancel();
        }
        // A cancel that ran while the new upstream was being put in place still reaches it.
        if (cancelled) {
            s.cancel();
            return;
        }
        if (r != 0L) {
            s.request(r);
        }
    }

    @Override
    public void request(long n) {
        if (!SubscriptionHelper.validate(n)) {
            return;
        }
        Subscription a;
        synchronized (this) {
            long r = requested + n;
            requested = r < 0L ? Long.MAX_VALUE : r;
            a = actual;
        }
        if (a != null) {
            a.request(n);
        }
    }

    /** Takes n delivered items off the outstanding request. */
    public final void produced(long n) {
        synchronized (this) {
            long r = requested;
            if (r != Long.MAX_VALUE) {
                r -= n;
                requested = r < 0L ? 0L : r;
            }
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            Subscription a;
            synchronized (this) {
                a = actual;
            }
            if (a != null) {
                a.cancel();
            }
        }
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
