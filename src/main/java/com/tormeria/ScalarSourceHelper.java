package com.tormeria;

import java.util.Objects;

/**
 * Shortcuts for sources that hold at most one value known at subscription time (a Publisher that is
 * a TaskCallable, an Observable3 that is a Supplier): the mapper runs on that value at once and the
 * observer is subscribed to its result, with no upstream subscription.
 */
public final class ScalarSourceHelper {

    private ScalarSourceHelper() {
    }

    /**
     * Returns true when source was scalar and the observer has been served; false to subscribe as
     * usual.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean tryAsCompletable(Object source,
            MapFunction<? super T, ? extends ResultCallback4> mapper, CompletableObserver2 observer) {
        if (!(source instanceof TaskCallable)) {
            return false;
        }
        ResultCallback4 cs = null;
        try {
            T item = ((TaskCallable<T>) source).call();
            if (item != null) {
                cs = Objects.requireNonNull(mapper.apply(item), "The mapper returned a null CompletableSource");
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        // An empty scalar completes at once.
        if (cs == null) {
            EmptyDisposable.complete(observer);
        } else {
            cs.onResult(observer);
        }
        return true;
    }

    /**
     * The same for a mapper to single sources: a success is emitted as the one item, then
     * completion.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryAsMaybe(Object source,
            ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper, Observer2<? super R> observer) {
        if (!(source instanceof Supplier)) {
            return false;
        }
        SingleSource<? extends R> ms = null;
        try {
            T item = ((Supplier<T>) source).get();
            if (item != null) {
                ms = Objects.requireNonNull(mapper.apply(item), "The mapper returned a null MaybeSource");
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        if (ms == null) {
            EmptyDisposable.complete(observer);
        } else {
            ms.subscribe(new ItemObserver<R>(observer));
        }
        return true;
    }

    static final class ItemObserver<R> implements SingleObserver<R> {

        final Observer2<? super R> downstream;

        ItemObserver(Observer2<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(R t) {
            downstream.onNext(t);
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
