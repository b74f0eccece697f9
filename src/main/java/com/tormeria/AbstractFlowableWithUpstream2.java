/*
 * Keeps the upstream Flowable2 for subclasses. A null source fails in the constructor, before any
 * subscription.
 */
package com.tormeria;

/**
 * A Flowable2 operator with one upstream Flowable2.
 */
public abstract class AbstractFlowableWithUpstream2<T, R> extends Flowable2<R> {

    public final Flowable2<T> source;

    public AbstractFlowableWithUpstream2(Flowable2<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        this.source = source;
    }
}
