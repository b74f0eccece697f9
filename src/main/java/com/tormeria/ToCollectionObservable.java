/*
 * Gathers every source item into one collection and emits it as a single item just before
 * completing. The supplier is called once per subscription, so each subscriber fills its own
 * collection. One constructor builds the supplier from a capacity hint through AppSchedulers; the
 * other takes the supplier directly.
 */
package com.tormeria;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollectionObservable<T, U extends Collection<? super T>>
        extends AbstractObservableOperator<T, U> {

    public final Callable<U> collectionSupplier;

    public ToCollectionObservable(ObservableSource2<T> source, int defaultCapacityHint) {
        super(source);
        this.collectionSupplier = AppSchedulers.createCollectionSupplier(defaultCapacityHint);
    }

    @Override
    public void subscribeActual(Observer2<? super U> t) {
        U coll;
        try {
            // A supplier that throws or returns null fails the subscription through
            // EmptySubscription.error, before the source is subscribed.
            coll = ObjectHelper.requireNonNull(collectionSupplier.call(),
                    "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            EmptySubscription.error(e, t);
            return;
        }

        source.subscribe(new ToCollectionObserver<T, U>(t, coll));
    }

    public ToCollectionObservable(ObservableSource2<T> source, Callable<U> collectionSupplier) {
        super(source);
        this.collectionSupplier = collectionSupplier;
    }

    public static final class ToCollectionObserver<T, U extends Collection<? super T>>
            implements Observer4<T>, Disposable2 {

        public final Observer4<? super U> downstream;

        public Disposable2 upstream;

        public U collection;

        public ToCollectionObserver(Observer4<? super U> downstream, U collection) {
            this.downstream = downstream;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Items are only stored here; nothing reaches the downstream until completion.
            collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            // The partial collection is discarded, so an error produces no collection at all.
            collection = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            U c = collection;
            // Cleared before emitting, so this observer no longer holds the collection handed
            // downstream; an empty source yields an empty collection followed by completion.
            collection = null;
            downstream.onNext(c);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
