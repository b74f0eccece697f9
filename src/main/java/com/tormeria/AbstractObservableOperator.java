package com.tormeria;

/**
 * An {@link Observable3} operator built on an upstream source.
 */
public abstract class AbstractObservableOperator<T, U> extends Observable3<U> {

    public final ObservableSource2<T> source;

    public AbstractObservableOperator(ObservableSource2<T> source) {
        this.source = source;
    }
}
