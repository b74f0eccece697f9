/*
 * Emits the element at a zero-based position of an upstream sequence to a single-value observer.
 * subscribeActual wraps that observer in an ElementAtSubscriber, which requests just enough items,
 * counts them in onNext and cancels the upstream once the wanted one arrives. get() hands out the
 * same source and index as an ElementAtFlowable instead.
 */
package com.tormeria;

public final class FlowableElementAt2<T> extends Single3<T> implements Provider<T> {

    public final ObservableSource<T> source;

    public final long index;

    /**
     * Constructs a FlowableElementAt2 instance with the given source and index.
     *
     * @param source the upstream source
     * @param index  the zero-based index of the element to retrieve
     */

    public FlowableElementAt2(ObservableSource<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    /**
     * Subscribes the downstream observer to the source.
     *
     * @param observer the downstream consumer of the element
     */
    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ElementAtSubscriber<T>(observer, index));
    }

    @Override
    public ObservableSource<T> get() {
        // Builds the stream form from the same source and index and passes it through
        // RxJavaPlugins.onAssembly before returning it.
        return RxJavaPlugins.onAssembly(new ElementAtFlowable<T>(source, index, null, false));
    }

    public static final class ElementAtSubscriber<T> implements FlowableSubscriber<T>, Disposable2 {
        public final SingleObserver<? super T> downstream;

        public final long index;

        public Subscription upstream;

        public long count;

        public boolean done;

        public ElementAtSubscriber(SingleObserver<? super T> downstream, long index) {
            this.downstream = downstream;
            this.index = index;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Only a subscription accepted by validate is stored and used; otherwise nothing is
            // forwarded or requested.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                // The downstream gets this object as its Disposable before any request is made, so
                // it can dispose before items flow.
                downstream.onSubscribe(this);

                // Asks for exactly the items up to the target: with index 2 it requests 3, and the
                // third is the one emitted.
                s.request(index + 1);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // count starts at 0 and counts skipped items; with index 2 the first two calls raise
            // it to 1 and 2, and the third call matches.
            if (c == index) {
                // done is set before cancelling so that any onNext, onError or onComplete that
                // still arrives is ignored or rerouted.
                done = true;
                upstream.cancel();
                // Replacing upstream with the CANCELLED marker is what makes isDisposed report
                // true afterwards.
                upstream = SubscriptionHelper.CANCELLED;

                downstream.onSuccess(t);
            } else {
                count = c + 1;
            }
        }

        @Override
        public void onError(Throwable t) {
            // A terminal signal was already delivered downstream, so a late error goes to the
            // global RxJavaPlugins handler instead.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = SubscriptionHelper.CANCELLED;
            // Completion before the index was reached reaches the downstream as onComplete with no
            // element; after a success it is ignored.
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
