package com.tormeria;

/**
 * Relays every signal and request unchanged between the source and the subscriber.
 */
public final class PassthroughFlowable<T> extends AbstractFlowableWithUpstream<T, T> {

    public PassthroughFlowable(Flowable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new PassthroughSubscriber<T>(s));
    }

    public static final class PassthroughSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        public final Subscriber<? super T> downstream;

        public Subscription upstream;

        public PassthroughSubscriber(Subscriber<? super T> downstream) {
            super();
            this.downstream = downstream;
        }

        /**
         * upstream is only assigned in onSubscribe, so cancel and request rely on that having run
         * first.
         */
        @Override
        public void cancel() {
            upstream.cancel();
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate lets upstream be set only once. Downstream receives this wrapper, so its
            // cancel and request calls pass through here.
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }
    }
}
