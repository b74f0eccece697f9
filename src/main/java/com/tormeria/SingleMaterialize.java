package com.tormeria;

@ExperimentalApi
public final class SingleMaterialize<T> extends Single2<Notification<T>> {

    /** The wrapped source. */
    public final Single2<T> source;

    /**
     * Constructs a wrapper around the given source.
     * @param source the source to wrap
     */
    public SingleMaterialize(Single2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super Notification<T>> t) {
        // Every subscription subscribes to the source again, through a MaterializeObserver wrapped
        // around the downstream.
        source.subscribe(new MaterializeObserver<>(t));
    }
}
