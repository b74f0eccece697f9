/*
 * A Single that reports the source Flowable's item at a zero-based index. The inner subscriber
 * counts items, passes the matching one to onSuccess and cancels upstream, or completes with no
 * value if the source ends first. A done flag blocks every signal after the first terminal one.
 * getSource exposes the same operation as a Flowable.
 */
package com.tormeria;

public final class FlowableElementAt<T>
extends Single4<T>
implements SourceProvider<T> {
    public final long index;
    public final Flowable2<T> source;

    public FlowableElementAt(Flowable2<T> flowable, long index) {
        this.source = flowable;
        this.index = index;
    }

    @Override
    public Flowable2<T> getSource() {
        // Wraps the same source and index in ElementAtFlowable and passes the result through the
        // RxJavaPlugins2.onAssembly hook.
        return RxJavaPlugins2.onAssembly(new ElementAtFlowable<>(this.source, this.index, null, false));
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> singleObserver2) {
        this.source.subscribe(new ElementAtSubscriber<>(singleObserver2, this.index));
    }

    public static final class ElementAtSubscriber<T>
    implements FlowableSubscriber2<T>,
    Disposable3 {
        public long count;
        public final SingleObserver2<? super T> downstream;
        public boolean done;
        public final long index;
        public Subscription subscription;

        public ElementAtSubscriber(SingleObserver2<? super T> singleObserver2, long index) {
            this.downstream = singleObserver2;
            this.index = index;
        }

        @Override
        public void dispose() {
            this.subscription.cancel();
            // The CANCELLED marker is what isDisposed checks; onComplete, onError and a found item
            // set it as well.
            this.subscription = SubscriptionHelper2.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return this.subscription == SubscriptionHelper2.CANCELLED;
        }

        @Override
        public void onComplete() {
            this.subscription = SubscriptionHelper2.CANCELLED;
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (this.done) {
                // A second terminal signal goes to the global RxJavaPlugins2 error handler instead
                // of downstream.
                RxJavaPlugins2.onError(throwable);
                return;
            }
            this.done = true;
            this.subscription = SubscriptionHelper2.CANCELLED;
            this.downstream.onError(throwable);
        }

        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            long current = this.count;
            // Example with index 2: items a and b raise count to 2, then item c matches and is
            // emitted; an index the source never reaches ends in onComplete.
            if (current == this.index) {
                this.done = true;
                this.subscription.cancel();
                this.subscription = SubscriptionHelper2.CANCELLED;
                this.downstream.onSuccess(t);
                return;
            }
            this.count = current + 1L;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper2.validate(this.subscription, subscription)) {
                this.subscription = subscription;
                this.downstream.onSubscribe(this);
                // Demand is unbounded because every item before the index has to arrive so it can
                // be counted.
                subscription.request(Long.MAX_VALUE);
            }
        }
    }

}
