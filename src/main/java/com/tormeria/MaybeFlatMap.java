/*
 * Chains two single-value sources. When the upstream SingleSource succeeds, mapper turns the value
 * into a second SingleSource, and that source's outcome is passed downstream. The outer observer
 * is itself an AtomicReference holding the inner subscription, while the upstream subscription
 * sits in a plain field, and dispose acts on both. Errors from upstream, from mapper or from the
 * inner source each end in downstream.onError.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMap<T, R> extends ObservableAdapter<T, R> {

    public final ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper;

    public MaybeFlatMap(SingleSource<T> source, ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        upstream.subscribe(new MaybeFlatMapObserver<T, R>(observer, mapper));
    }

    public static final class MaybeFlatMapObserver<T, R> extends AtomicReference<Disposable2> implements SingleObserver<T>, Disposable2 {

        /**
         * Present because AtomicReference is Serializable.
         */
        public static final long serialVersionUID = 4375739915521278546L;

        public final SingleObserver<? super R> downstream;

        public final ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper;

        public Disposable2 upstream;

        public MaybeFlatMapObserver(SingleObserver<? super R> actual, ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public boolean isDisposed() {
            // Checks the reference that holds the inner subscription, not the upstream field.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Disposes both the inner slot and upstream, covering whichever stage is active.
            DisposableHelper.dispose(this);
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onSuccess(T value) {
            SingleSource<? extends R> ms;

            try {
                ms = mapper.apply(value);
                // A null from mapper becomes a NullPointerException, which the catch below reports
                // through onError.
                Objects.requireNonNull(ms, "The mapper returned a null MaybeSource");
            } catch (Throwable ex) {
                // Exceptions.throwIfFatal sees the failure before it is reported downstream.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            // Skips subscribing the mapped source if the chain was disposed while mapper ran.
            if (!isDisposed()) {
                ms.subscribe(new InnerObserver());
            }
        }

        public final class InnerObserver implements SingleObserver<R> {

            @Override
            public void onSubscribe(Disposable2 d) {
                // Stores the inner subscription in the outer observer, so the outer dispose
                // reaches the inner source too.
                DisposableHelper.setOnce(MaybeFlatMapObserver.this, d);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                downstream.onError(t);
            }

            @Override
            public void onSuccess(R value) {
                downstream.onSuccess(value);
            }
        }
    }
}
