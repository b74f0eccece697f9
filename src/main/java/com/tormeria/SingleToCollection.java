/*
 * Gathers every item of a Flowable into a collection made per subscription and emits it as the
 * single success value when the source completes. A source error is passed on and the partial
 * collection is discarded. getSource exposes the same operation as a Flowable.
 */
package com.tormeria;

import java.util.Collection;
import java.util.concurrent.Callable;


public final class SingleToCollection<T, U extends Collection<? super T>> extends Single2<U> implements SourceProvider<U> {

    public final Flowable2<T> source;

    public final Callable<U> collectionSupplier;

    @SuppressWarnings("unchecked")
    public SingleToCollection(Flowable2<T> source) {
        // Defaults to the ArrayList supplier, with an unchecked cast to the requested collection
        // type.
        this(source, (Callable<U>) ArrayListSupplier.asCallable());
    }

    public SingleToCollection(Flowable2<T> source, Callable<U> collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super U> observer) {

        U c;

        try {
            // The supplier runs on each subscribe, so subscribers never share a collection. If it
            // fails or returns null, the observer gets the error and the source is never
            // subscribed.
            c = ObjectHelper.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        source.subscribe(new CollectionSingleObserver<>(observer, c));
    }

    @Override
    public Flowable2<U> getSource() {
        // Wraps a new instance with the same source and supplier into a Flowable for assembly.
        return RxJavaPlugins2.onAssembly(new SingleResultFlowable<>(new SingleToCollection<>(source, collectionSupplier)));
    }

    public static final class CollectionSingleObserver<T, U extends Collection<? super T>> implements FlowableSubscriber2<T>, Disposable3 {

        public final SingleObserver4<? super U> downstream;

        public Subscription upstream;

        public U collection;

        public CollectionSingleObserver(SingleObserver4<? super U> actual, U collection) {
            this.downstream = actual;
            this.collection = collection;
        }

        @Override
        public boolean isDisposed() {
            // Disposed means the upstream field holds the CANCELLED marker, which termination also
            // sets.
            return upstream == SubscriptionHelper2.CANCELLED;
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper2.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Requests without bound, because every item must be collected.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            // Drops the partial collection before reporting the error.
            collection = null;
            upstream = SubscriptionHelper2.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = SubscriptionHelper2.CANCELLED;
            downstream.onSuccess(collection);
        }
    }
}
