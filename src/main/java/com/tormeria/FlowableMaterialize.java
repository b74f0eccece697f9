package com.tormeria;

/**
 * Turns every signal of the source into a Notification value; the terminal one is emitted when
 * requested, then the stream completes.
 *
 * @param <T> the source value type
 */
public final class FlowableMaterialize<T> extends AbstractFlowableWithUpstream2<T, Notification<T>> {

    public FlowableMaterialize(Flowable2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super Notification<T>> s) {
        source.subscribe(new MaterializeSubscriber<T>(s));
    }

    public static final class MaterializeSubscriber<T> extends PostCompleteSubscriber<T, Notification<T>> {

        private static final long serialVersionUID = 1L;

        public MaterializeSubscriber(Subscriber<? super Notification<T>> downstream) {
            super(downstream);
        }

        @Override
        public void onNext(T t) {
            produced++;
            downstream.onNext(Notification.createOnNext(t));
        }

        @Override
        public void onError(Throwable t) {
            complete(Notification.<T>createOnError(t));
        }

        @Override
        public void onComplete() {
            complete(Notification.<T>createOnComplete());
        }
    }
}
