package com.tormeria;

/**
 * The onSubscribe check of end consumers: a consumer takes one Subscription only; a second one is
 * cancelled and reported with the consumer's class name.
 */
public final class SubscriptionValidator {

    private SubscriptionValidator() {
    }

    public static boolean validate(Subscription upstream, Subscription next, Class<?> subscriber) {
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        if (upstream != null) {
            next.cancel();
            if (upstream != SubscriptionHelper.CANCELLED) {
                RxJavaPlugins.onError(new IllegalStateException("It is not allowed to subscribe with a(n) "
                        + subscriber.getName() + " multiple times. Please create a fresh instance of "
                        + subscriber.getName() + " and subscribe that to the target source instead."));
            }
            return false;
        }
        return true;
    }
}
