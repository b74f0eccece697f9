/*
 * Base for single-result operators that keep the upstream source they were built from and return
 * it unchanged from source().
 */
package com.tormeria;

/**
 * 持有上游源的操作符基类
 */
public abstract class SingleSourceOperator<T, R> extends Single4<R> implements UpstreamSourceHolder<T> {

    /**
     * 上游源
     */
    public final Subscribable2<T> upstream;

    public SingleSourceOperator(Subscribable2<T> source) {
        this.upstream = source;
    }

    @Override
    public final Subscribable2<T> source() {
        return upstream;
    }
}
