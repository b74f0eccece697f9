/*
 * Wraps a source so that each subscriber receives at most one value. subscribeActual gives every
 * subscriber its own ElementAtSubscriber, which counts incoming items, emits the one at the index
 * and cancels upstream, or on early completion falls back to the default or the configured end.
 * The inner subscriber is both the upstream consumer and the downstream subscription. Its done
 * flag keeps later signals from reaching downstream once it has ended.
 */
package com.tormeria;

import java.util.NoSuchElementException;

/**
 * Emits the item at a zero-based index and completes. A source that ends earlier gives the default
 * value when there is one, else NoSuchElementException when errorOnFewer, else plain completion.
 */
public final class ElementAtFlowable<T> extends Flowable2<T> {

    public final ObservableSource<T> source;

    public final long index;

    public final T defaultValue;

    public final boolean errorOnFewer;

    public ElementAtFlowable(ObservableSource<T> source, long index, T defaultValue, boolean errorOnFewer) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
        this.errorOnFewer = errorOnFewer;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new ElementAtSubscriber<T>(s, index, defaultValue, errorOnFewer));
    }

    public static final class ElementAtSubscriber<T> extends SingleItemSubscription<T> implements FlowableSubscriber<T> {

        public static final long serialVersionUID = 4066607327284737757L;

        public final long index;

        public final T defaultValue;

        public final boolean errorOnFewer;

        public Subscription upstream;

        public long count;

        public boolean done;

        public ElementAtSubscriber(Subscriber<? super T> actual, long index, T defaultValue, boolean errorOnFewer) {
            super(actual);
            this.index = index;
            this.defaultValue = defaultValue;
            this.errorOnFewer = errorOnFewer;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // The request is unbounded because items before the index are counted and dropped,
                // so the operator can never wait on them.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // count is the zero-based position of t. With index 2, items arrive with count 0, 1
            // and 2, and the third item is emitted.
            long c = count;
            if (c == index) {
                done = true;
                // Upstream is cancelled before emitting, so no further items arrive once the
                // answer is known.
                upstream.cancel();
                emit(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                T v = defaultValue;
                // A null default means none was given; errorOnFewer then chooses between an error
                // and an empty completion.
                if (v == null) {
                    if (errorOnFewer) {
                        downstream.onError(new NoSuchElementException());
                    } else {
                        downstream.onComplete();
                    }
                } else {
                    emit(v);
                }
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            upstream.cancel();
        }
    }
}
