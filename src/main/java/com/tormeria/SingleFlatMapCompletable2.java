/*
 * Turns a single value into a completion: the observer takes the source's success value, maps it
 * to an ActionCallback, subscribes itself to that callback, and passes its completion or error
 * downstream. The same observer serves both stages. Its atomic reference first holds the source's
 * disposable and is then replaced by the callback's, so dispose() reaches whichever stage is
 * active.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapCompletable2<T> extends Completable {

    public final SingleSource<T> source;

    public final ThrowingFunction<? super T, ? extends ActionCallback> mapper;

    public SingleFlatMapCompletable2(SingleSource<T> source, ThrowingFunction<? super T, ? extends ActionCallback> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        SingleFlatMapObserver<T> parent = new SingleFlatMapObserver<>(observer, mapper);
        // Downstream receives the parent before the source is subscribed, so it can dispose before
        // any value arrives.
        observer.onSubscribe(parent);
        source.subscribe(parent);
    }

    public static final class SingleFlatMapObserver<T> extends AtomicReference<Disposable2>
            implements SingleObserver<T>, CompletableObserver, Disposable2 {

        public static final long serialVersionUID = -2177128922851101253L;

        public final CompletableObserver downstream;

        public final ThrowingFunction<? super T, ? extends ActionCallback> mapper;

        public SingleFlatMapObserver(CompletableObserver actual, ThrowingFunction<? super T, ? extends ActionCallback> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            ActionCallback co;

            try {
                // A mapper exception or a null result is reported through onError, and no callback
                // is subscribed.
                co = Objects.requireNonNull(mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                onError(ex);
                return;
            }

            // Skipping the subscription after disposal keeps the callback's work from starting.
            if (!isDisposed()) {
                co.accept(this);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

    }
}
