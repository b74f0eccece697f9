/*
 * Chains a single-value source into a completion-only step. The source's value goes to a mapper
 * that returns a ResultCallback4, and onResult hands that object the same MapObserver, so its
 * completion or error can come back through onComplete and onError to the downstream observer.
 * MapObserver keeps its upstream disposable in its own AtomicReference slot. onSubscribe fills
 * that slot through DisposableHelper2, and dispose and isDisposed act on it.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapCompletable<T> extends Observable2 {
        public final Subscribable2<T> source;
        public final MapFunction<? super T, ? extends ResultCallback4> mapper;

        public SingleFlatMapCompletable(Subscribable2<T> subscribable2, MapFunction<? super T, ? extends ResultCallback4> mapFunction) {
            this.source = subscribable2;
            this.mapper = mapFunction;
        }

        @Override
        public void subscribeActual(CompletableObserver2 completableObserver2) {
            MapObserver mapObserver = new MapObserver(completableObserver2, this.mapper);
            // Downstream gets the observer as its disposable before the source is subscribed, so
            // it can cancel before any value arrives.
            completableObserver2.onSubscribe(mapObserver);
            this.source.subscribe(mapObserver);
        }

        public static final class MapObserver<T> extends AtomicReference<Disposable3> implements SingleObserver2<T>, CompletableObserver2, Disposable3 {
            /**
             * This is required because AtomicReference is Serializable.
             */
            public static final long serialVersionUID = -2177128922851101253L;
            public final CompletableObserver2 downstream;
            public final MapFunction<? super T, ? extends ResultCallback4> mapper;

            public MapObserver(CompletableObserver2 completableObserver2, MapFunction<? super T, ? extends ResultCallback4> mapFunction) {
                this.downstream = completableObserver2;
                this.mapper = mapFunction;
            }

            @Override
            public void dispose() {
                DisposableHelper2.dispose(this);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper2.isDisposed(get());
            }

            @Override
            public void onComplete() {
                this.downstream.onComplete();
            }

            @Override
            public void onError(Throwable th) {
                this.downstream.onError(th);
            }

            @Override
            public void onSubscribe(Disposable3 disposable3) {
                DisposableHelper2.set(this, disposable3);
            }

            @Override
            public void onSuccess(T t) {
                ResultCallback4 resultCallback4;
                try {
                    // A null mapper result becomes an error carrying this message. Any exception
                    // from the mapper goes to onError after Exceptions2.throwIfFatal has checked
                    // it.
                    resultCallback4 = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper returned a null CompletableSource");
                } catch (Throwable th) {
                    Exceptions2.throwIfFatal(th);
                    onError(th);
                    return;
                }
                // If the downstream disposed during mapping, the mapped object never receives this
                // observer.
                if (!isDisposed()) {
                    resultCallback4.onResult(this);
                }
            }
        }
    }
