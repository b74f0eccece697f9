/*
 * Lets a source deliver its result to a given SingleObserver2.
 */
package com.tormeria;

public interface Subscribable<T> {
    void subscribe(@RxNonNull SingleObserver2<? super T> observer);
}
