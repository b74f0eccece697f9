/*
 * Operator that waits for a single value from source, maps it to a second source, and relays that
 * second source's success, error or completion to the downstream. FlatMapMaybeObserver holds the
 * first subscription in the AtomicReference it extends; ForwardingMaybeObserver later swaps the
 * inner subscription into that same slot, so one dispose call on the outer observer cancels
 * whichever stage is running.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMap2<T, R> extends Single4<R> {
    /**
     * Called once, with the first source's success value; must not return null.
     */
    public final Function2<? super T, ? extends Subscribable2<? extends R>> mapper;
    public final SingleSource<? extends T> source;

    public MaybeFlatMap2(SingleSource<? extends T> singleSource, Function2<? super T, ? extends Subscribable2<? extends R>> function) {
        this.mapper = function;
        this.source = singleSource;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super R> observer) {
        this.source.subscribe(new FlatMapMaybeObserver<T, R>(observer, this.mapper));
    }

    public static final class FlatMapMaybeObserver<T, R> extends AtomicReference<Disposable3> implements SingleObserver4<T>, Disposable3 {
        public static final long serialVersionUID = -5843758257109742742L;
        public final SingleObserver2<? super R> downstream;
        public final Function2<? super T, ? extends Subscribable2<? extends R>> mapper;

        public FlatMapMaybeObserver(SingleObserver2<? super R> observer, Function2<? super T, ? extends Subscribable2<? extends R>> function) {
            this.downstream = observer;
            this.mapper = function;
        }

        @Override // com.tormeria.Disposable3
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override // com.tormeria.SingleObserver4
        public void onSubscribe(Disposable3 disposable3) {
            // Downstream receives this observer as its disposable only when setOnce takes the
            // first subscription.
            if (DisposableHelper2.setOnce(this, disposable3)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override // com.tormeria.Disposable3
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override // com.tormeria.SingleObserver4
        public void onSuccess(T t) {
            Subscribable2<? extends R> maybeSource;
            try {
                // A mapper that throws reaches the downstream through onError, and the inner
                // source is then never subscribed.
                maybeSource = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper returned a null MaybeSource");
            } catch (Throwable throwable) {
                Exceptions2.throwIfFatal(throwable);
                onError(throwable);
                return;
            }
            // Skips the inner subscription when dispose was called while the mapper ran, so no
            // events reach a downstream that has cancelled.
            if (!isDisposed()) {
                maybeSource.subscribe(new ForwardingMaybeObserver<>(this, this.downstream));
            }
        }

        @Override // com.tormeria.SingleObserver4
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }
    }

    public static final class ForwardingMaybeObserver<R> implements SingleObserver2<R> {
        public final AtomicReference<Disposable3> sharedDisposable;
        public final SingleObserver2<? super R> downstream;

        public ForwardingMaybeObserver(AtomicReference<Disposable3> atomicReference, SingleObserver2<? super R> observer) {
            this.sharedDisposable = atomicReference;
            this.downstream = observer;
        }

        @Override // com.tormeria.SingleObserver2
        public void onSubscribe(Disposable3 disposable3) {
            // Overwrites the first source's finished subscription in the shared slot with the
            // inner one.
            DisposableHelper2.replace(this.sharedDisposable, disposable3);
        }

        @Override // com.tormeria.SingleObserver2
        public void onSuccess(R r) {
            this.downstream.onSuccess(r);
        }

        @Override // com.tormeria.SingleObserver2
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override // com.tormeria.SingleObserver2
        public void onComplete() {
            // An inner source that ends without a value reaches the downstream as onComplete, not
            // as an error.
            this.downstream.onComplete();
        }
    }
}
