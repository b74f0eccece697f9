package com.tormeria;

/**
 * Subscribes to the wrapped source with an observer that forwards to the incoming subscriber.
 *
 * @param <T> the value type emitted
 */
public final class SourceObservable<T> extends ObservableSource<T> {

    public final ActionCallback source;

    public SourceObservable(ActionCallback source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        // A fresh observer wraps each incoming subscriber, so the callback runs once per
        // subscription.
        source.accept(new FlowableFromCompletable.SourceObserver<>(observer));
    }

}
