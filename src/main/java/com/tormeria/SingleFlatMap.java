/*
 * Runs a source, maps its value to a second source with mapper, and forwards that second source's
 * result to downstream. FlatMapSingleObserver keeps the current disposable in its own
 * AtomicReference. InnerSingleObserver replaces that reference with the inner source's disposable,
 * so disposing the outer observer reaches whichever stage is running. If the first source
 * completes without a value, downstream completes and mapper is never called.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMap<T, R> extends Single4<R> {

    public final Subscribable2<T> source;

    public final MapFunction<? super T, ? extends Subscribable<? extends R>> mapper;

    public SingleFlatMap(Subscribable2<T> source, MapFunction<? super T, ? extends Subscribable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super R> actual) {
        source.subscribe(new FlatMapSingleObserver<T, R>(actual, mapper));
    }

    public static final class FlatMapSingleObserver<T, R>
            extends AtomicReference<Disposable3>
            implements SingleObserver2<T>, Disposable3 {
        public static final long serialVersionUID = 4827726964688405508L;
        public final SingleObserver2<? super R> downstream;
        public final MapFunction<? super T, ? extends Subscribable<? extends R>> mapper;

        public FlatMapSingleObserver(SingleObserver2<? super R> actual,
                                     MapFunction<? super T, ? extends Subscribable<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Downstream receives this observer once, and it serves as the disposable for both
            // stages.
            if (DisposableHelper2.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            Subscribable<? extends R> ss;

            try {
                // If mapper throws or returns null, the failure is reported through onError and
                // nothing is subscribed.
                ss = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                onError(ex);
                return;
            }

            // The outer observer itself is passed as the reference, so the inner disposable takes
            // the outer one's place.
            ss.subscribe(new InnerSingleObserver<R>(this, downstream));
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }

    public static final class InnerSingleObserver<R> implements SingleObserver4<R> {

        /**
         * The reference is the outer observer, which lets a single dispose call cover the inner
         * source.
         */
        public final AtomicReference<Disposable3> disposable;

        public final SingleObserver2<? super R> downstream;

        public InnerSingleObserver(AtomicReference<Disposable3> disposable, SingleObserver2<? super R> downstream) {
            this.disposable = disposable;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // replace is used rather than setOnce because the reference already holds the first
            // source's disposable.
            DisposableHelper2.replace(disposable, d);
        }

        @Override
        public void onSuccess(R value) {
            // The inner result reaches downstream unchanged.
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
