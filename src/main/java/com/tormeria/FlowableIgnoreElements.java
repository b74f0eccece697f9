/*
 * Passes through only how an upstream Flowable ends: every item is dropped, while onError and
 * onComplete reach the subscriber unchanged. subscribeActual wraps each subscriber in
 * IgnoreElementsSubscriber, which is the upstream's subscriber and also the downstream's
 * subscription, so a downstream cancel reaches the upstream. Toward the downstream it also offers
 * itself as a fusable queue that is always empty.
 */
package com.tormeria;

public final class FlowableIgnoreElements<T> extends AbstractFlowableWithUpstream<T, T> {

    public FlowableIgnoreElements(Flowable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(final Subscriber<? super T> t) {
        source.subscribe(new IgnoreElementsSubscriber<T>(t));
    }

    public static final class IgnoreElementsSubscriber<T>
            implements FlowableSubscriber<T>, QueueSubscription2<T> {

        public final Subscriber<? super T> downstream;

        public Subscription upstream;

        public IgnoreElementsSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // upstream is stored before downstream.onSubscribe, so a cancel issued from inside
            // that callback already has an upstream to reach.
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Asks for everything at once, since no item is ever forwarded and downstream
                // demand has nothing to limit.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            // deliberately ignored
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public int requestFusion(int mode) {
            // only the async fusion bit is supported
            return mode & 2;
        }

        /**
         * Nothing is ever queued, so a fused consumer always finds the queue empty and only waits
         * for the terminal signal.
         */
        @Nullable
        @Override
        public T poll() {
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
        public void request(long n) {
            // deliberately ignored
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }

        /**
         * Items never enter this queue, so the producer-side methods refuse outright.
         */
        @Override
        public boolean offer(T value) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public boolean offer(T v1, T v2) {
            throw new UnsupportedOperationException("Should not be called!");
        }
    }
}
