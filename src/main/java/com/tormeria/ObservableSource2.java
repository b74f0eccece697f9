package com.tormeria;

/**
 * A source of a stream of values.
 */
public interface ObservableSource2<T> {

    void subscribe(Observer4<? super T> observer);
}
