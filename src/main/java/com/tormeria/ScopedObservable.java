/*
 * Wraps each downstream subscriber in an AutoDisposingSubscriber bound to the stored
 * ResultCallback4 scope, then subscribes that wrapper to the upstream source.
 */
package com.tormeria;

/**
 * @param <T>
 */
public final class ScopedObservable<T> extends Flowable2<T> implements SubscribeProxy<T> {

    public final FlowableSource<T> upstream;

    public final ResultCallback4 scheduler;

    public ScopedObservable(FlowableSource<T> upstream, ResultCallback4 scheduler) {
        this.upstream = upstream;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> downstream) {
        // 订阅的时候用作用域包装下游
        upstream.subscribe(new AutoDisposingSubscriber<>(scheduler, downstream));
    }
}
