/*
 * Adapts an ObservableSource2 into an Observable3 by passing each subscriber straight to the
 * source, adding no operators.
 */
package com.tormeria;

public final class WrappedObservable<T> extends Observable3<T> {

    public final ObservableSource2<T> source;

    public WrappedObservable(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(observer);
    }
}
