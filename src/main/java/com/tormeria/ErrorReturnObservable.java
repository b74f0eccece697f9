/*
 * Replaces an upstream error with one value computed from that error. Items and completion pass
 * through unchanged. On error, valueSupplier turns the throwable into a value, which is emitted
 * and followed by completion. subscribeActual wraps each downstream observer in an
 * ErrorReturnObserver subscribed to source, and dispose and isDisposed go straight to the stored
 * upstream disposable.
 */
package com.tormeria;

public final class ErrorReturnObservable<T> extends AbstractObservableOperator<T, T> {

    public final ThrowingFunction<? super Throwable, ? extends T> valueSupplier;

    public ErrorReturnObservable(ObservableSource2<T> source, ThrowingFunction<? super Throwable, ? extends T> valueSupplier) {
        super(source);
        this.valueSupplier = valueSupplier;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        source.subscribe(new ErrorReturnObserver<T>(t, valueSupplier));
    }

    public static final class ErrorReturnObserver<T> implements Observer2<T>, Disposable2 {

        public final Observer2<? super T> downstream;

        public final ThrowingFunction<? super Throwable, ? extends T> valueSupplier;

        public Disposable2 upstream;

        public ErrorReturnObserver(Observer2<? super T> downstream, ThrowingFunction<? super Throwable, ? extends T> valueSupplier) {
            this.downstream = downstream;
            this.valueSupplier = valueSupplier;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Only when DisposableState.validate accepts d against the current upstream is d
            // stored and this observer handed downstream as its disposable.
            if (DisposableState.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable sourceThrowable) {
            T v;
            try {
                v = valueSupplier.apply(sourceThrowable);
            } catch (Throwable e) {
                // throwIfFatal lets fatal errors escape. Any other supplier failure reaches
                // downstream together with the original error in a CompositeException2.
                Exceptions.throwIfFatal(e);
                downstream.onError(new CompositeException2(sourceThrowable, e));
                return;
            }
            // For example, if the supplier maps every error to -1 and upstream emits 1, 2 and then
            // fails, downstream sees 1, 2, -1 and then completion.
            if (v != null) {
                downstream.onNext(v);
                downstream.onComplete();
            } else {
                // A null result becomes an error whose cause is the original throwable, so that
                // error is still reported.
                NullPointerException npe = new NullPointerException("The supplied value is null");
                npe.initCause(sourceThrowable);
                downstream.onError(npe);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
