package com.tormeria;

/**
 * {@link RxJavaPlugins2} under the name the older operators use.
 */
public final class RxJavaPlugins {

    private RxJavaPlugins() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins2.onError(error);
    }

    public static void onUnhandledError(Throwable error) {
        RxJavaPlugins2.onError(error);
    }

    public static <T> T onAssembly(T source) {
        return RxJavaPlugins2.onAssembly(source);
    }

    /** The subscribers a parallel source is subscribed with; no subscription hook is installed. */
    public static <T> Subscriber<? super T>[] onSubscribe(ParallelFlowable<T> source, Subscriber<? super T>[] subscribers) {
        return subscribers;
    }
}
