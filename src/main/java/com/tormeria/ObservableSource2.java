package com.tormeria;

/**
 * A source of a stream of values, subscribed with an {@link Observer2}.
 */
public interface ObservableSource2<T> {

    void subscribe(Observer2<? super T> observer);
}
