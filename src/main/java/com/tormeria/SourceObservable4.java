package com.tormeria;

public final class SourceObservable4<T> extends Publisher<T> {

    public final SubscribeSource<T> source;

    public SourceObservable4(SubscribeSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> s) {
        source.subscribe(s);
    }
}
