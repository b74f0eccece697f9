/*
 * Ignores the elements of a Flowable2 and reports only its termination to a CompletableObserver2.
 * FlowableSubscriberAdapter requests Long.MAX_VALUE so the source runs unbounded, drops each
 * onNext, and forwards onError or onComplete. Its subscription field doubles as the disposed state
 * once it is set to SubscriptionHelper2.CANCELLED. getSource wraps the same source in
 * IgnoreElementsFlowable through the assembly hook.
 */
package com.tormeria;

public final class PublisherToFlowable<T> extends Observable2
        implements SourceProvider<T> {

    public final Flowable2<T> source;

    public PublisherToFlowable(Flowable2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        source.subscribe(new FlowableSubscriberAdapter<>(observer));
    }

    @Override
    public Flowable2<T> getSource() {
        return RxJavaPlugins2.onAssembly(new IgnoreElementsFlowable<>(source));
    }

    public static final class FlowableSubscriberAdapter<T> implements FlowableSubscriber2<T>, Disposable3 {

        public final CompletableObserver2 downstream;

        public Subscription subscription;

        public FlowableSubscriberAdapter(CompletableObserver2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(this.subscription, s)) {
                this.subscription = s;
                // downstream.onSubscribe runs before request, so the observer can dispose before
                // any item flows.
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // ignored
        }

        @Override
        public void onError(Throwable t) {
            // Marked CANCELLED before signalling, so isDisposed reads true once the source has
            // terminated.
            subscription = SubscriptionHelper2.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            subscription = SubscriptionHelper2.CANCELLED;
            downstream.onComplete();
        }

        @Override
        public boolean isDisposed() {
            return subscription == SubscriptionHelper2.CANCELLED;
        }

        @Override
        public void dispose() {
            subscription.cancel();
            subscription = SubscriptionHelper2.CANCELLED;
        }
    }
}
