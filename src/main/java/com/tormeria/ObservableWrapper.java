/*
 * Subscribes to the upstream through a WrappedObserver built around each downstream observer, and
 * keeps the item type unchanged.
 */
package com.tormeria;

public final class ObservableWrapper<T> extends AbstractObservableOperator<T, T> {


    public ObservableWrapper(Observable3<T> upstream) {
        super(upstream);
    }

    @Override
    public void subscribeActual(Observer2<? super T> downstream) {
        source.subscribe(new WrappedObserver<T>(downstream));
    }
}
