/*
 * For each subscription, takes a fresh collection from the supplier and subscribes a
 * ToCollectionSubscriber to the source. The subscriber requests everything, adds each item and, on
 * completion, passes the collection to emit. A supplier that throws or returns null ends the
 * subscription with an error before the source is subscribed.
 */
package com.tormeria;

import java.util.Collection;

/**
 * Collects every upstream item into a collection from the supplier and emits it as the single item
 * on completion.
 */
public final class ToCollectionFlowable<T, U extends Collection<? super T>> extends AbstractFlowableWithUpstream<T, U> {

    public final Supplier<U> collectionSupplier;

    public ToCollectionFlowable(ObservableSource<T> source, Supplier<U> collectionSupplier) {
        super(source);
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> s) {
        U coll;
        try {
            coll = ExceptionUtil.requireNonNull(collectionSupplier.get(),
                    "The collectionSupplier returned a null Collection.");
        } catch (Throwable e) {
            // Fatal errors are rethrown; any other error is reported to s, and the source is never
            // subscribed.
            Exceptions.throwIfFatal(e);
            EmptySubscription.error(e, s);
            return;
        }
        source.subscribe(new ToCollectionSubscriber<T, U>(s, coll));
    }

    public static final class ToCollectionSubscriber<T, U extends Collection<? super T>>
            extends SingleItemSubscription<U> implements FlowableSubscriber<T>, Subscription {

        public static final long serialVersionUID = -8134157938864266736L;

        public Subscription upstream;

        /** The collection being filled; emitted on completion. */
        public U value;

        public ToCollectionSubscriber(Subscriber<? super U> actual, U collection) {
            super(actual);
            this.value = collection;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // The whole source is requested at once because the collection leaves only on
                // completion.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            U v = value;
            if (v != null) {
                v.add(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // Clearing value drops the partial collection, and onNext ignores items once value is
            // null.
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            U v = value;
            // value is nulled before emit, so a late onNext can't add to the collection that was
            // emitted.
            value = null;
            emit(v);
        }

        @Override
        public void cancel() {
            super.cancel();
            upstream.cancel();
        }
    }
}
