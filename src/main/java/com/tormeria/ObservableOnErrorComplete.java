/*
 * Turns selected errors of an upstream single source into completion. Each error is tested by the
 * predicate: a match calls onComplete downstream, and a miss passes the error on. Success and
 * completion are forwarded unchanged, and disposal goes straight to the upstream disposable.
 */
package com.tormeria;

public final class ObservableOnErrorComplete<T> extends ObservableAdapter<T, T>  {

    public final Predicate2<? super Throwable> predicate;

    public ObservableOnErrorComplete(SingleSource<T> source, Predicate2<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> ef) {
        upstream.subscribe((SingleObserver<T>) new OnErrorCompleteObserver<T>(ef, predicate));
    }

    public static final class OnErrorCompleteObserver<T> implements SingleObserver<T>, SingleObserver3<T>, Disposable2 {

        public final SingleObserver<? super T> downstream;

        public final Predicate2<? super Throwable> predicate;

        public Disposable2 upstream;

        public OnErrorCompleteObserver(SingleObserver<? super T> actual, Predicate2<? super Throwable> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            // Meaningful only after onSubscribe has stored upstream.
            return upstream.isDisposed();
        }


        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            try {
                b = predicate.test(e);
            } catch (Throwable exc) {
                Exceptions.throwIfFatal(exc);
                // When the predicate itself throws, fatal errors are rethrown; otherwise
                // downstream gets the original error and the predicate's error together.
                downstream.onError(new CompositeException2(e, exc));
                return;
            }

            // Example: a predicate that matches only timeouts completes the stream on a timeout
            // and passes any other error through.
            if (b) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
