/*
 * Wraps a Publisher so it can be subscribed as a Flowable2. Each subscriber gets an adapter that
 * forwards onNext, onError and onComplete unchanged, and cancel() maps to disposing the
 * Disposable3 that the publisher supplied.
 */
package com.tormeria;

public final class PublisherAdapter<T> extends Flowable2<T> {

    public final Publisher<T> publisher;

    public PublisherAdapter(Publisher<T> publisher) {
        this.publisher = publisher;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        publisher.subscribe(new SubscriberEmitterAdapter<>(subscriber));
    }

    public static final class SubscriberEmitterAdapter<T> implements FlowableEmitter<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public Disposable3 upstream;

        public SubscriberEmitterAdapter(Subscriber<? super T> subscriber) {
            this.downstream = subscriber;
        }


        @Override
        public void cancel() {
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // The upstream handle is stored before downstream sees this subscription, because
            // cancel() disposes that handle.
            upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void request(long l) {
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
