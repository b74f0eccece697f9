/*
 * Gathers every source item into a collection from the supplier. When the source completes, it
 * emits that collection once and then completes. The collection is obtained in subscribeActual for
 * each subscription. If the supplier throws or returns null, the observer gets the error and the
 * source is never subscribed. ToCollectionObserver drops its reference on error or completion.
 */
package com.tormeria;

import java.util.Collection;

public final class ToCollectionObservable2<T, U extends Collection<? super T>> extends AbstractObservableOperator<T, U> {

    public final Supplier<U> collectionSupplier;

    public ToCollectionObservable2(ObservableSource2<T> source, Supplier<U> collectionSupplier) {
        super(source);
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public void subscribeActual(Observer2<? super U> observer) {
        U coll;

        try {
            // A null from the supplier becomes an error with this message.
            coll = ExceptionUtil.requireNonNull(collectionSupplier.get(), "The collectionSupplier returned a null Collection.");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        source.subscribe(
                new ToCollectionObserver<T, U>(observer, coll));
    }

    public static final class ToCollectionObserver<T, U extends Collection<? super T>>
            implements Observer2<T>, Disposable2 {
        public final Observer2<? super U> downstream;

        public Disposable2 upstream;

        public U collection;

        public ToCollectionObserver(Observer2<? super U> actual, U collection) {
            this.downstream = actual;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Items build up silently. With an ArrayList supplier, items 1, 2 and 3 reach
            // downstream only at completion, as one [1, 2, 3].
            collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            // Dropping the reference on error means a partly filled collection is never emitted.
            collection = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // The field is read and then cleared, so the collection is emitted once and not held
            // afterwards.
            U c = collection;
            collection = null;
            downstream.onNext(c);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
