/*
 * Passes on only the end of an upstream Flowable2. Items are requested without limit and dropped,
 * while onError and onComplete reach the downstream subscriber unchanged. The subscriber also acts
 * as a fusable queue that is always empty, so a downstream that fuses with it never receives an
 * element.
 */
package com.tormeria;

public final class IgnoreElementsFlowable<T> extends AbstractFlowableWithUpstream2<T, T> {

    public IgnoreElementsFlowable(Flowable2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        source.subscribe(new IgnoreElementsSubscriber<T>(observer));
    }

    public static final class IgnoreElementsSubscriber<T> implements FlowableSubscriber2<T>, FusedSubscription<T> {

        public final Subscriber<? super T> downstream;

        public Subscription subscription;

        public IgnoreElementsSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void cancel() {
            subscription.cancel();
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Only a subscription accepted by SubscriptionHelper2.validate is stored and passed
            // on.
            if (SubscriptionHelper2.validate(this.subscription, s)) {
                this.subscription = s;

                downstream.onSubscribe(this);

                // Requested after downstream.onSubscribe so downstream already holds its
                // subscription when a terminal event arrives; Long.MAX_VALUE lets upstream run
                // freely since every item is discarded.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            // deliberately ignored
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            // deliberately no op
        }

        @Override
        @Nullable
        public T poll() {
            // poll and isEmpty always report an empty queue because onNext keeps nothing.
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public void clear() {

        }

        @Override
        public boolean offer(T oldElement, T newElement) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public boolean offer(T o) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public int requestFusion(int mode) {
            // Grants only bit 2 of the requested mode: a request of 3 yields 2, and a request of 1
            // yields 0.
            return mode & 2;
        }
    }
}
