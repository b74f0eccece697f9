/*
 * Lets a queue hold every Subscriber signal as a plain Object. A value is stored as itself;
 * completion is one shared sentinel; an error or a Subscription is boxed in its own wrapper class.
 * The is-methods tell them apart, completion by identity and error by class. This is also how
 * Notification stores its error.
 */
package com.tormeria;

/**
 * Encodes the signals of a Subscriber as plain objects for a queue: a value stands for itself,
 * errors, completion and the Subscription are wrapped so they can be told apart.
 */
public final class NotificationCodec {

    /**
     * Compared only by identity in isComplete; the toString override just makes it readable in
     * logs and debuggers.
     */
    public static final Object COMPLETE = new Object() {
        @Override
        public String toString() {
            return "NotificationCodec.Complete";
        }
    };

    private NotificationCodec() {
    }

    /**
     * The box keeps a value that is itself a Throwable from being read as an error signal, because
     * isError checks for this class, not for Throwable.
     */
    public static final class ErrorNotification {
        public final Throwable e;

        public ErrorNotification(Throwable e) {
            this.e = e;
        }

        @Override
        public String toString() {
            return "NotificationCodec.Error[" + e + "]";
        }
    }

    public static final class SubscriptionNotification {
        public final Subscription upstream;

        public SubscriptionNotification(Subscription s) {
            this.upstream = s;
        }

        @Override
        public String toString() {
            return "NotificationCodec.Subscription[" + upstream + "]";
        }
    }

    public static <T> Object next(T value) {
        // Returned unchanged, so a queued value is recognised only by not being the sentinel or
        // one of the wrappers.
        return value;
    }

    public static Object complete() {
        return COMPLETE;
    }

    public static Object error(Throwable e) {
        return new ErrorNotification(e);
    }

    public static Object subscription(Subscription s) {
        return new SubscriptionNotification(s);
    }

    public static boolean isComplete(Object o) {
        return o == COMPLETE;
    }

    public static boolean isError(Object o) {
        return o instanceof ErrorNotification;
    }

    public static Throwable getError(Object o) {
        // The cast throws ClassCastException unless isError was true for the same object.
        return ((ErrorNotification) o).e;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Object o) {
        return (T) o;
    }
}
