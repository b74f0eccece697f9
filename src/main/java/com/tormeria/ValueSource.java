package com.tormeria;

/**
 * Source that delivers its outcome to the observer subscribed to it.
 */
@FunctionalInterface
public interface ValueSource<T> {

    void subscribeTo(@NonNull SingleObserver3<? super T> observer);
}
