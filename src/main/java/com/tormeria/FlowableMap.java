package com.tormeria;

/**
 * Applies mapper to each upstream value, through {@link MapFlowable}. A mapper that returns null
 * fails the stream with a NullPointerException.
 */
public final class FlowableMap<T, U> extends AbstractFlowableWithUpstream2<T, U> {
    public final MapFunction<? super T, ? extends U> mapper;

    public FlowableMap(Flowable2<T> source, MapFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> s) {
        new MapFlowable<T, U>(source, mapper::apply).subscribeActual(s);
    }
}
