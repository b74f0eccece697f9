/*
 * Collects every item of an ObservableSource2 into a collection and delivers that collection as
 * one success value when the source completes. Each subscription asks the supplier for a new
 * collection, so subscribers never share one. A supplier that throws or returns null sends the
 * subscriber an error instead of subscribing upstream. toObservable offers the same result as an
 * Observable3 built from the same source and supplier.
 */
package com.tormeria;

import java.util.Collection;

public final class ToCollectionSingle<T, U extends Collection<? super T>>
extends Single<U> implements BooleanSource<U> {

    public final ObservableSource2<T> source;

    public final Supplier<U> collectionSupplier;

    public ToCollectionSingle(ObservableSource2<T> source,
                                final int defaultCapacityHint) {
        this.source = source;
        this.collectionSupplier = ConsumerFunctions.collectionSupplier(defaultCapacityHint);
    }

    @Override
    public void subscribeActual(SingleObserver3<? super U> t) {
        U coll;
        try {
            coll = ExceptionUtil.nullCheck(collectionSupplier.get(), "The collectionSupplier returned a null Collection.");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // The failure reaches the subscriber through EmptyDisposable, and the return keeps the
            // source from being subscribed.
            EmptyDisposable.error(ex, t);
            return;
        }

        source.subscribe(new ToCollectionObserver<>(t, coll));
    }

    @Override
    public Observable3<U> toObservable() {
        return RxJavaPlugins.onAssembly(new ToCollectionObservable<>(source, collectionSupplier::get));
    }

    public ToCollectionSingle(ObservableSource2<T> source, Supplier<U> collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    public static final class ToCollectionObserver<T, U extends Collection<? super T>>
    implements Observer2<T>, Disposable2 {
        public final SingleObserver3<? super U> actual;

        public Disposable2 upstream;

        public U collection;

        public ToCollectionObserver(SingleObserver3<? super U> actual, U collection) {
            this.actual = actual;
            this.collection = collection;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                actual.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onError(Throwable t) {
            // The reference is dropped before signalling, so the observer no longer holds the
            // partly filled collection.
            collection = null;
            actual.onError(t);
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onComplete() {
            U v = collection;
            // The field is cleared before onSuccess, so the observer keeps no reference to the
            // collection it hands on.
            collection = null;
            actual.onSuccess(v);
        }
    }
}
