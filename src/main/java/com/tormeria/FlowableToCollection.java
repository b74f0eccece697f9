/*
 * Gathers every item of a source into a collection and delivers that collection once, as the
 * single success value, when the source completes. The supplier runs in subscribeActual, so each
 * subscriber gets its own new collection. get offers an equivalent stream form built from the same
 * source and supplier.
 */
package com.tormeria;

import java.util.Collection;

public final class FlowableToCollection<T, U extends Collection<? super T>> extends Single<U> implements Provider<U> {

    public final ObservableSource<T> source;

    public final Supplier<U> collectionSupplier;


    public FlowableToCollection(ObservableSource<T> source) {
        // Defaults to the supplier from ArrayListSupplier.asSupplier.
        this(source, ArrayListSupplier.asSupplier());
    }

    public FlowableToCollection(ObservableSource<T> source, Supplier<U> collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super U> observer) {
        U col;

        try {
            col = ExceptionUtil.requireNonNull(collectionSupplier.get(),
                    "The collectionSupplier returned a null Collection.");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        source.subscribe(new ToCollectionSubscriber<T, U>(observer, col));
    }

    @Override
    public ObservableSource<U> get() {
        return RxJavaPlugins.onAssembly(new ToCollectionFlowable<T, U>(source, collectionSupplier));
    }

    public static final class ToCollectionSubscriber<T, U extends Collection<? super T>>
    implements FlowableSubscriber<T>, Disposable {

        public final SingleObserver3<? super U> actual;
        public Subscription subscription;

        public U collection;

        public ToCollectionSubscriber(SingleObserver3<? super U> actual, U collection) {
            this.actual = actual;
            this.collection = collection;
        }

        @Override
        public boolean isDisposed() {
            return subscription == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void dispose() {
            subscription.cancel();
            subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.subscription, s)) {
                this.subscription = s;
                actual.onSubscribe(this);
                // Requests Long.MAX_VALUE, so the source may emit everything at once; nothing here
                // limits collection size.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            // Drops the partial collection so it is not delivered or kept after an error.
            collection = null;
            subscription = SubscriptionHelper.CANCELLED;
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            subscription = SubscriptionHelper.CANCELLED;
            // The same collection instance that items were added to is handed over as the success
            // value.
            actual.onSuccess(collection);
        }
    }
}
