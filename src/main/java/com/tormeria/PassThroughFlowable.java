/*
 * Forwards every item, error and completion from upstream to downstream unchanged, and passes
 * downstream's request and cancel calls back to the stored upstream Subscription. The wrapper
 * gives downstream itself rather than the upstream Subscription, so request and cancel rely on
 * onSubscribe having stored upstream first.
 */
package com.tormeria;

public final class PassThroughFlowable<T> extends AbstractFlowableWithUpstream2<T, T> {

    public PassThroughFlowable(Flowable2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new PassThroughSubscriber<>(s));
    }

    public static final class PassThroughSubscriber<T> implements FlowableSubscriber2<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public Subscription upstream;

        public PassThroughSubscriber(Subscriber<? super T> s) {
            this.downstream = s;
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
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
        public void onSubscribe(Subscription s) {
            // SubscriptionHelper2.validate decides whether s is accepted; when it is not, upstream
            // keeps its value and downstream is not notified again.
            if (SubscriptionHelper2.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
