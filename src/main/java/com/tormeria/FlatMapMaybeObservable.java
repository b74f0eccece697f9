package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps the success value of the current Maybe to a {@link Subscribable2} and continues with its signal.
 *
 * @param <T> the input value type
 * @param <R> the result value type
 */
public final class FlatMapMaybeObservable<T, R> extends SingleSourceOperator<T, R> {
    public final Function2<? super T, ? extends Subscribable2<? extends R>> mapper;

    /**
     * Constructs the operator with the given upstream and mapper.
     *
     * @param source The upstream {@link Subscribable2} to be mapped
     * @param mapper The mapper {@link Function2} to transform the value into a {@link Subscribable2}
     */
    public FlatMapMaybeObservable(Subscribable2<T> source, Function2<? super T, ? extends Subscribable2<? extends R>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    /**
     * Subscribes to the upstream {@link Subscribable2} and forwards any signals from the mapped
     * {@link Subscribable2} to the downstream.
     *
     * @param downstream The downstream {@link SingleObserver2} of type R
     */
    @Override
    public void subscribeActual(SingleObserver2<? super R> downstream) {
        upstream.subscribe(new FlatMapMaybeObserver<T, R>(downstream, mapper));
    }

    /**
     * Maps the success value of the current Maybe to a {@link Subscribable2} and continues with its signal.
     *
     * @param <T> the input value type
     * @param <R> the result value type
     */
    public static final class FlatMapMaybeObserver<T, R> extends AtomicReference<Disposable3>
            implements SingleObserver2<T>, Disposable3 {

        public static final long SERIAL_VERSION_ID = 4375739915521278546L;
        public final SingleObserver2<? super R> downstream;

        public final Function2<? super T, ? extends Subscribable2<? extends R>> mapper;

        public Disposable3 upstream;

        /**
         * Constructs a FlatMapMaybeObserver with the given downstream {@link SingleObserver2} and mapper.
         *
         * @param actual The downstream {@link SingleObserver2} of type R
         * @param mapper The mapper {@link Function2} to transform the value into a {@link Subscribable2}
         */
        public FlatMapMaybeObserver(SingleObserver2<? super R> actual, Function2<? super T, ? extends Subscribable2<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        /**
         * Determines whether this observer has been disposed or not.
         *
         * @return True if the observer has been disposed, false otherwise.
         */
        @Override
        public boolean isDisposed() {
            // Reflects only the inner reference, which dispose() sets.
            return DisposableHelper.isDisposed(get());
        }

        /**
         * Called when the observer subscribes to the upstream.
         *
         * @param d The disposable object representing the subscription.
         */
        @Override
        public void onSubscribe(Disposable3 d) {
            // A second onSubscribe is rejected, so upstream is set only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        /**
         * Disposes the current disposable and upstream.
         */
        @Override
        public void dispose() {
            // Disposes the inner subscription first, then the outer one. Both are needed because
            // each reference holds a different subscription.
            DisposableHelper.dispose(this);
            upstream.dispose();
        }

        /**
         * Called when the upstream completes without a value.
         */
        @Override
        public void onComplete() {
            // Reached only when the source itself ends without a value.
            downstream.onComplete();
        }

        /**
         * Called when an error occurs in the upstream.
         *
         * @param e The throwable object representing the error.
         */
        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        /**
         * Called when the upstream succeeds with a value.
         *
         * @param value The emitted value of type T.
         */
        @Override
        public void onSuccess(T value) {
            Subscribable2<? extends R> ms;
            try {
                // A null mapper result becomes an error with this message. Fatal errors are
                // rethrown instead of being sent downstream.
                ms = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource");
            } catch (Exception ex) {
                ExceptionHandler.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            // Skips subscribing when the downstream disposed during the mapper call.
            if (!isDisposed()) {
                ms.subscribe(new InnerMaybeObserver());
            }
        }

        /**
         * An inner implementation of the SingleObserver2 interface that forwards its events to the downstream
         * SingleObserver2.
         */
        public final class InnerMaybeObserver implements SingleObserver2<R> {

            @Override
            public void onSubscribe(Disposable3 d) {
                // Stores the inner subscription in the outer observer so that dispose() can reach
                // it.
                DisposableHelper.replace(FlatMapMaybeObserver.this, d);
            }

            @Override
            public void onSuccess(R value) {
                downstream.onSuccess(value);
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
}
