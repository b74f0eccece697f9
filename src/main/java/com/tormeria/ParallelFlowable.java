package com.tormeria;

/**
 * A source split into G() parallel rails: a(subscribers) takes exactly one Subscriber per rail.
 */
public abstract class ParallelFlowable<T> {

    /** The number of rails. */
    public abstract int G();

    /** Subscribes one Subscriber to each rail. */
    public abstract void a(Subscriber<? super T>[] subscribers);

    /**
     * Checks that there is one Subscriber per rail; if not, each of them gets an
     * IllegalArgumentException and false is returned.
     */
    public final boolean U(Subscriber<?>[] subscribers) {
        int p = G();
        if (subscribers.length != p) {
            Throwable iae = new IllegalArgumentException("parallelism = " + p + ", subscribers = " + subscribers.length);
            for (Subscriber<?> s : subscribers) {
                EmptySubscription.error(iae, s);
            }
            return false;
        }
        return true;
    }
}
