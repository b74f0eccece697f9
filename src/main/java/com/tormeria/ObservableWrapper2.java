package com.tormeria;

@ExperimentalApi
public final class ObservableWrapper2<T> extends Single2<Notification<T>> {

    /** The wrapped source. */
    public final Single2<T> source;

    /**
     * Constructs a wrapper around the given source.
     * @param source the source to wrap
     */
    public ObservableWrapper2(Single2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super Notification<T>> t) {
        // Every subscription subscribes to the source again, through a MaterializeObserver wrapped
        // around the downstream.
        source.subscribe(new MaterializeObserver<>(t));
    }
}
