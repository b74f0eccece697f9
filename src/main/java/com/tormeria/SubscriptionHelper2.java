/*
 * Forwards each call to SubscriptionHelper unchanged, so the Flowable2 operators and the other
 * callers share one CANCELLED marker and the same checks and error reports.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Subscription checks of SubscriptionHelper, under the name the Flowable2 operators use.
 */
public final class SubscriptionHelper2 {

    /**
     * The same instance as SubscriptionHelper.CANCELLED, so the identity tests in
     * SubscriptionHelper's setOnce and cancel treat a field cancelled through either name alike.
     */
    public static final Subscription CANCELLED = SubscriptionHelper.CANCELLED;

    private SubscriptionHelper2() {
    }

    public static boolean validate(Subscription current, Subscription next) {
        return SubscriptionHelper.validate(current, next);
    }

    public static boolean validate(long n) {
        return SubscriptionHelper.validate(n);
    }

    /**
     * Identical to validate(long): an amount of 0 or less is reported to RxJavaPlugins and gives
     * false.
     */
    public static boolean validateRequest(long n) {
        return SubscriptionHelper.validate(n);
    }

    public static boolean setOnce(AtomicReference<Subscription> field, Subscription s) {
        return SubscriptionHelper.setOnce(field, s);
    }

    public static boolean setOnce(AtomicReference<Subscription> field, Subscription s, long request) {
        return SubscriptionHelper.setOnce(field, s, request);
    }

    public static boolean cancel(AtomicReference<Subscription> field) {
        return SubscriptionHelper.cancel(field);
    }

    public static boolean deferredSetOnce(AtomicReference<Subscription> field, AtomicLong requested,
            Subscription s) {
        return SubscriptionHelper.deferredSetOnce(field, requested, s);
    }

    /** Stores s once and requests the given amount from it. */
    public static boolean deferredSetOnce(AtomicReference<Subscription> field, Subscription s, long request) {
        // Unlike the AtomicLong overload, no pending amount is collected. The given amount goes to
        // s only if s becomes the stored Subscription; otherwise s is cancelled.
        return SubscriptionHelper.setOnce(field, s, request);
    }

    /**
     * Until a Subscription is stored, n adds up in requested, and deferredSetOnce later hands the
     * total to it.
     */
    public static void deferredRequest(AtomicReference<Subscription> field, AtomicLong requested, long n) {
        SubscriptionHelper.deferredRequest(field, requested, n);
    }
}
