package com.tormeria;

/**
 * A source of one value, subscribable with any of the single observers.
 */
public interface SingleSource<T> {

    void subscribe(SingleObserver2<? super T> observer);

    void subscribe(SingleObserver3<? super T> observer);

    void subscribe(SingleObserver<? super T> observer);
}
