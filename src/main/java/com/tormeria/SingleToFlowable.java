/*
 * Each subscriber gets its own SingleToFlowableSubscriber, which observes the source and also
 * serves as that subscriber's Subscription. Every signal passes straight through without counting
 * demand, and cancel disposes the upstream disposable.
 */
package com.tormeria;

/**
 * Wraps an observable source into a Flowable; requests are ignored.
 */
public final class SingleToFlowable<T> extends ObservableSource<T> {
    public final ObservableSource2<T> source;

    public SingleToFlowable(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new SingleToFlowableSubscriber<>(s));
    }

    public static final class SingleToFlowableSubscriber<T> implements Observer2<T>, Subscription {
        public final Subscriber<? super T> downstream;

        public Disposable2 disposable;

        public SingleToFlowableSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Stored before the downstream onSubscribe call, so a cancel issued from within that
            // call already finds the disposable.
            this.disposable = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onNext(T value) {
            // Items are forwarded even when none were requested.
            downstream.onNext(value);
        }

        @Override
        public void request(long n) {
            // ignored
        }

        @Override
        public void cancel() {
            disposable.dispose();
        }
    }
}
