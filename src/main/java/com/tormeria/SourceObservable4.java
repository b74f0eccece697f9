package com.tormeria;

public final class SourceObservable4<T> extends FlowPublisher<T> {

    public final SubscribeSource<T> source;

    public SourceObservable4(SubscribeSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeDownstream(FlowSubscriber<? super T> s) {
        source.subscribe(s);
    }
}
