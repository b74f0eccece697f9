/*
 * Wraps each subscriber so that the chain holds no references once it ends. On completion, error
 * or cancel, the stored upstream and downstream are swapped for EmptyComponent placeholders. Items
 * and requests pass through unchanged while the sequence is live.
 */
package com.tormeria;

/**
 * Forwards the signals of the upstream and drops the references to the upstream and the
 * downstream once the sequence terminates or gets cancelled.
 *
 * @param <T> the value type received and emitted
 */
public final class SafeFlowable<T> extends AbstractFlowableWithUpstream<T, T> {

    public SafeFlowable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        source.subscribe(new SafeSubscriber<>(observer));
    }

    public static final class SafeSubscriber<T> implements FlowableSubscriber<T>, Subscription {

        public Subscriber<? super T> downstream;

        public Subscription upstream;

        public SafeSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // The real subscriber is read before the swap, so the terminal signal still reaches it
            // while later signals go to the placeholder.
            Subscriber<? super T> actual = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();

            actual.onError(t);
        }

        @Override
        public void onComplete() {
            Subscriber<? super T> actual = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();

            actual.onComplete();
        }

        @Override
        public void request(long n) {
            // After termination or cancel this reaches the placeholder instead of the old
            // upstream.
            this.upstream.request(n);
        }

        @Override
        public void cancel() {
            // The fields are cleared before cancelling, so the old subscription is reached only
            // through this local.
            Subscription s = this.upstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();
            s.cancel();
        }
    }
}
