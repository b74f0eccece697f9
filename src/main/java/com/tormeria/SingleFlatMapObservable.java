/*
 * Turns a Single into an Observable. Once the Single succeeds, the mapper yields an
 * ObservableSource whose items, error and completion are relayed downstream. One object serves as
 * the Single's observer, the inner source's observer and the downstream's Disposable. The
 * AtomicReference it extends holds whichever upstream Disposable is current.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapObservable<T, R>
extends Observable3<R> {
    public final ThrowingFunction<? super T, ? extends ObservableSource2<? extends R>> mapper;
    public final SingleSource<T> source;

    public SingleFlatMapObservable(SingleSource<T> singleSource, ThrowingFunction<? super T, ? extends ObservableSource2<? extends R>> biFunction) {
        this.source = singleSource;
        this.mapper = biFunction;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer2) {
        SingleFlatMapObserver<T, R> singleFlatMapObserver = new SingleFlatMapObserver<>(observer2, this.mapper);
        // onSubscribe reaches the downstream before the Single is subscribed, so the downstream
        // can dispose while the Single is still pending.
        observer2.onSubscribe(singleFlatMapObserver);
        this.source.subscribe(singleFlatMapObserver);
    }

    public static final class SingleFlatMapObserver<T, R>
    extends AtomicReference<Disposable2>
    implements Observer2<R>,
    SingleObserver<T>,
    Disposable2 {
        /**
         * Needed because AtomicReference is Serializable.
         */
        public static final long serialVersionUID = -8948264376121066672L;
        public final Observer2<? super R> downstream;
        public final ThrowingFunction<? super T, ? extends ObservableSource2<? extends R>> mapper;

        public SingleFlatMapObserver(Observer2<? super R> observer2, ThrowingFunction<? super T, ? extends ObservableSource2<? extends R>> biFunction) {
            this.downstream = observer2;
            this.mapper = biFunction;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void onComplete() {
            // Only the inner source can complete; the Single itself ends in onSuccess or onError.
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public void onNext(R r) {
            this.downstream.onNext(r);
        }

        @Override
        public void onSubscribe(Disposable2 disposable2) {
            // Called first with the Single's disposable and again with the inner source's, so
            // dispose acts on whichever upstream is stored at the time.
            DisposableHelper.replace(this, disposable2);
        }

        @Override
        public void onSuccess(T t) {
            ObservableSource2 observableSource2;
            try {
                Object mapped = this.mapper.apply(t);
                // A null result, like an exception thrown by the mapper, is sent to onError and
                // nothing is subscribed.
                Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
                observableSource2 = (ObservableSource2) mapped;
            }
            catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                this.downstream.onError(throwable);
                return;
            }
            // Skips subscribing the inner source if the downstream disposed while the mapper was
            // running.
            if (!this.isDisposed()) {
                observableSource2.subscribe(this);
            }
        }
    }

}
