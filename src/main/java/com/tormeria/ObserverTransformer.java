package com.tormeria;

/**
 * Composes a downstream CompletableObserver into the observer that is
 * subscribed to the upstream source.
 */
@FunctionalInterface
public interface ObserverTransformer {

    @NonNull
    CompletableObserver apply(@NonNull CompletableObserver observer) throws Throwable;
}
