/*
 * Reduces a Flowable with a java.util.stream Collector and emits the finished result once upstream
 * completes. subscribeActual fetches a fresh container, accumulator and finisher for each
 * subscriber and hands them to a CollectSubscriber. The subscriber requests all items, folds each
 * one into the container and, on completion, applies the finisher and emits the result. Errors
 * from the collector setup, the accumulator or the finisher all reach the subscriber as onError.
 */
package com.tormeria;

import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collector;

public final class CollectFlowable<T, A, R> extends Flowable<R> {
    public final Flowable<T> source;
    public final Collector<? super T, A, R> collector;

    public CollectFlowable(Flowable<T> source, Collector<? super T, A, R> collector) {
        this.source = source;
        this.collector = collector;
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super R> actual) {
        BiConsumer<A, ? super T> accumulator;
        Function<A, R> finisher;
        A container;
        // If the supplier or any collector accessor throws, the subscriber gets the error through
        // EmptySubscription and the source is never subscribed.
        try {
            container = collector.supplier().get();
            accumulator = collector.accumulator();
            finisher = collector.finisher();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptySubscription.error(ex, actual);
            return;
        }
        source.subscribe(new CollectSubscriber<>(actual, container, accumulator, finisher));
    }

    public static final class CollectSubscriber<T, A, R> extends SingleItemSubscription<R> implements FlowableSubscriber<T> {

        public static final long serialVersionUID = -229544830565448758L;

        public Subscription s;

        public A container;
        public final BiConsumer<A, T> accumulator;
        public final Function<A, R> finisher;

        public boolean done;

        public CollectSubscriber(Subscriber<? super R> subscriber, A container, BiConsumer<A, T> accumulator, Function<A, R> finisher) {
            super(subscriber);
            this.container = container;
            this.accumulator = accumulator;
            this.finisher = finisher;
        }

        @Override
        public void cancel() {
            super.cancel();
            // Besides the base cancel, this also stops the upstream subscription.
            s.cancel();
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            if (SubscriptionHelper.validate(this.s, s)) {
                this.s = s;
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) return;
            try {
                accumulator.accept(container, t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Upstream is cancelled before the error is reported, so no further items reach
                // the accumulator.
                s.cancel();
                onError(ex);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            s = SubscriptionHelper.CANCELLED;
            container = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            done = true;
            s = SubscriptionHelper.CANCELLED;

            A c = container;

            // The container is cleared before finishing, so this subscriber no longer references
            // it.
            container = null;

            R r;

            try {
                r = finisher.apply(c);
                // A null finisher result becomes an error. Example: Collectors.toList() over a, b
                // fills the container as [a, b], the finisher returns it unchanged, and emit
                // delivers [a, b].
                Objects.requireNonNull(r, "The finisher returned a null value");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            emit(r);
        }
    }
}
