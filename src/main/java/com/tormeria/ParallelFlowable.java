package com.tormeria;

/**
 * A source split into parallelism() parallel rails: subscribe(subscribers) takes exactly one Subscriber per rail.
 */
public abstract class ParallelFlowable<T> {

    /** The number of rails. */
    public abstract int parallelism();

    /** Subscribes one Subscriber to each rail. */
    public abstract void subscribe(Subscriber<? super T>[] subscribers);

    /**
     * Checks that there is one Subscriber per rail; if not, each of them gets an
     * IllegalArgumentException and false is returned.
     */
    public final boolean validate(Subscriber<?>[] subscribers) {
        int p = parallelism();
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
