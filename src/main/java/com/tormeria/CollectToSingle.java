/*
 * Collects every item of a Flowable into one container and delivers that container as a Single.
 * Each subscription gets a fresh container from initialSupplier. CollectSubscriber requests all
 * items at once, lets the collector mutate the container for each item and emits it on completion.
 * A supplier failure reaches the observer without subscribing upstream; a collector failure
 * cancels upstream and becomes the error.
 */
package com.tormeria;

import java.util.Objects;

public final class CollectToSingle<T, U> extends Single<U> implements FuseToFlowable<U> {

    public final Flowable<T> source;

    public final Supplier<? extends U> initialSupplier;
    public final BiConsumer2<? super U, ? super T> collector;

    public CollectToSingle(Flowable<T> source, Supplier<? extends U> initialSupplier,
                           BiConsumer2<? super U, ? super T> collector) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super U> observer) {
        U u;
        try {
            // A null from the supplier becomes a NullPointerException delivered through onError.
            u = Objects.requireNonNull(initialSupplier.get(), "The initialSupplier returned a null value");
        } catch (Throwable e) {
            // Fatal errors are rethrown instead of being sent downstream.
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        source.subscribe(new CollectSubscriber<>(observer, u, collector));
    }

    @Override
    public Flowable<U> fuseToFlowable() {
        return RxJavaPlugins.onAssembly(new FlowableCollect<>(source, initialSupplier, collector));
    }

    public static final class CollectSubscriber<T, U>
            implements FlowableSubscriber<T>, Disposable2 {

        public final SingleObserver3<? super U> downstream;

        public final BiConsumer2<? super U, ? super T> collector;

        /**
         * Container shared by every onNext call and handed to onSuccess; it is the same object the
         * collector mutates.
         */
        public final U value;

        public Subscription upstream;

        /**
         * Set by the first terminal event; later items are ignored, and a later error goes to the
         * global RxJavaPlugins handler.
         */
        public boolean done;

        public CollectSubscriber(SingleObserver3<? super U> actual, U value,
                                 BiConsumer2<? super U, ? super T> collector) {
            this.downstream = actual;
            this.collector = collector;
            this.value = value;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Rejects a second subscription. Downstream receives this object as its Disposable
            // before the unbounded request, so it can dispose before any items arrive.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            try {
                collector.accept(value, t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is cancelled before onError, which then marks done so further items are
                // dropped.
                upstream.cancel();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            // Swapping in the CANCELLED marker makes isDisposed report true after termination.
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onSuccess(value);
        }
    }
}
