/*
 * Mirrors a source and, on its first error, switches to a Publisher built from that error, so
 * downstream sees one uninterrupted stream. ResumeSubscriber is both the downstream's Subscription
 * and the subscriber to each upstream. As a SubscriptionArbiter, it carries outstanding demand
 * over from the failed source to the fallback.
 */
package com.tormeria;

import java.util.Objects;

public final class FallbackResumeOperator<T> extends AbstractFlowableWithUpstream<T, T> {

    public final ThrowingFunction<? super Throwable, ? extends Publisher<? extends T>> fallbackSupplier;

    public FallbackResumeOperator(ObservableSource<T> source,
            ThrowingFunction<? super Throwable, ? extends Publisher<? extends T>> fallbackSupplier) {
        super(source);
        this.fallbackSupplier = fallbackSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        // onSubscribe is called before the source is subscribed, so requests made by downstream
        // are held by the arbiter until an upstream subscription arrives.
        ResumeSubscriber<T> parent =
                new ResumeSubscriber<T>(subscriber, fallbackSupplier);
        subscriber.onSubscribe(parent);
        source.subscribe(parent);
    }

    public static final class ResumeSubscriber<T> extends SubscriptionArbiter implements FlowableSubscriber<T> {

        public static final long serialVersionUID8 = 4063763155303814625L;

        public final Subscriber<? super T> downstream;

        public final ThrowingFunction<? super Throwable, ? extends Publisher<? extends T>> fallbackSupplier;

        /**
         * Counts items received from the first source only; the count is deducted from outstanding
         * demand before the fallback is subscribed.
         */
        public long produced;

        /**
         * Set once the fallback has been chosen, or on completion; a second error then ends the
         * stream instead of resuming again.
         */
        public boolean resumed;

        /**
         * Only onComplete sets this; afterwards onNext is ignored and late errors go to
         * RxJavaPlugins.
         */
        public boolean done;

        public ResumeSubscriber(Subscriber<? super T> downstream,
                ThrowingFunction<? super Throwable, ? extends Publisher<? extends T>> fallbackSupplier) {
            super(false);
            this.downstream = downstream;
            this.fallbackSupplier = fallbackSupplier;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            setSubscription(subscription);
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            if (!resumed) {
                produced++;
            }

            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            if (resumed) {
                if (done) {
                    RxJavaPlugins.onError(error);
                    return;
                }

                downstream.onError(error);
                return;
            }

            resumed = true;

            Publisher<? extends T> fallback;

            try {
                // If the supplier throws or returns null, downstream receives both the original
                // error and the new one in a CompositeException2; fatal errors are rethrown first.
                fallback = Objects.requireNonNull(fallbackSupplier.apply(error), "The nextSupplier returned a null Publisher");
            } catch (Throwable fex) {
                Exceptions.throwIfFatal(fex);
                downstream.onError(new CompositeException2(error, fex));
                return;
            }

            // Example: downstream requested 10, and the source sent 3 then failed; produced(3)
            // leaves 7 requested for the fallback, which subscribes with this same object.
            long p = produced;
            if (p != 0L) {
                produced(p);
            }

            fallback.subscribe(this);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // resumed is set too, so a later onError takes the resumed branch and, with done true,
            // goes to RxJavaPlugins.
            resumed = true;
            downstream.onComplete();
        }
    }
}
