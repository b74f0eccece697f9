/*
 * Keeps the upstream source for subclasses. The constructor rejects null, so a missing source
 * fails when the operator is built.
 */
package com.tormeria;

/**
 * A Flowable operator with one upstream source.
 */
public abstract class AbstractFlowableWithUpstream<T, R> extends Flowable<R> {

    public final ObservableSource<T> source;

    public AbstractFlowableWithUpstream(ObservableSource<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        this.source = source;
    }
}
