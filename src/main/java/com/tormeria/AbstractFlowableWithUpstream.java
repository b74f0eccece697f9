package com.tormeria;

/**
 * A Flowable operator with one upstream Flowable.
 */
public abstract class AbstractFlowableWithUpstream<T, R> extends Flowable<R> {

    public final Flowable<T> source;

    public AbstractFlowableWithUpstream(Flowable<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        this.source = source;
    }
}
