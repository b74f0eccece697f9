/*
 * Wraps an upstream flowable so that caller-supplied callbacks run when a subscriber subscribes,
 * requests items and cancels, while items, errors and completion pass through. subscribeActual
 * places a SubscriptionLambdaSubscriber between the source and the downstream. That subscriber is
 * both the upstream's subscriber and the subscription handed downstream, so downstream request and
 * cancel calls reach the callbacks before the real subscription. Its upstream field moves from
 * null to the live subscription to the CANCELLED marker, and that marker later decides whether
 * terminal signals are delivered.
 */
package com.tormeria;

public final class FlowableDoOnLifecycle<T> extends AbstractFlowableWithUpstream2<T, T> {

    public final Consumer2<? super Subscription> onSubscribe;

    public final ThrowingLongConsumer2 onRequest;

    public final Action2 onCancel;

    public FlowableDoOnLifecycle(Flowable2<T> source, Consumer2<? super Subscription> onSubscribe, ThrowingLongConsumer2 onRequest, Action2 onCancel) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onRequest = onRequest;
        this.onCancel = onCancel;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        source.subscribe(new SubscriptionLambdaSubscriber<>(observer, onSubscribe, onRequest, onCancel));
    }

    public static final class SubscriptionLambdaSubscriber<T> implements FlowableSubscriber2<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public final Consumer2<? super Subscription> onSubscribeAction;

        public final ThrowingLongConsumer2 onRequestAction;

        public final Action2 onCancelAction;

        /**
         * Holds null before onSubscribe, the accepted subscription afterwards, and
         * SubscriptionHelper2.CANCELLED once cancelled or after a failed onSubscribe callback.
         */
        public Subscription upstream;

        public SubscriptionLambdaSubscriber(Subscriber<? super T> downstream, Consumer2<? super Subscription> onSubscribeAction, ThrowingLongConsumer2 onRequestAction, Action2 onCancelAction) {
            this.downstream = downstream;
            this.onSubscribeAction = onSubscribeAction;
            this.onCancelAction = onCancelAction;
            this.onRequestAction = onRequestAction;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // The callback runs before validation. If it throws a non-fatal error, the new
            // subscription is cancelled and upstream is marked CANCELLED so later source signals
            // are not forwarded. The error then reaches the downstream through
            // EmptySubscription.error instead of this wrapper.
            try {
                onSubscribeAction.accept(s);
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                s.cancel();
                upstream = SubscriptionHelper2.CANCELLED;
                EmptySubscription.error(ex, downstream);
                return;
            }

            // Only when validate accepts s is it stored and this wrapper handed downstream, so
            // downstream requests and cancels go through the callbacks below.
            if (SubscriptionHelper2.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // After cancellation a late error goes to RxJavaPlugins2.onError instead of the
            // downstream, and a late completion is dropped.
            if (upstream != SubscriptionHelper2.CANCELLED) {
                downstream.onError(t);
            } else {
                RxJavaPlugins2.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (upstream != SubscriptionHelper2.CANCELLED) {
                downstream.onComplete();
            }
        }

        @Override
        public void request(long n) {
            // A failing onRequest callback is reported globally but does not block the request:
            // upstream.request(n) still runs afterwards.
            try {
                onRequestAction.accept(n);
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // Swapping in CANCELLED before running onCancel makes a second cancel call a no-op.
            // onCancel runs before the real cancel, and its failure does not prevent s.cancel().
            Subscription s = upstream;
            if (s != SubscriptionHelper2.CANCELLED) {
                upstream = SubscriptionHelper2.CANCELLED;
                try {
                    onCancelAction.run();
                } catch (Throwable e) {
                    Exceptions2.throwIfFatal(e);
                    RxJavaPlugins2.onError(e);
                }
                s.cancel();
            }
        }
    }
}
