/*
 * Adapter that turns an observable source into a result of at most one value. Each subscriber gets
 * its own SingleElementObserver, which stores the first item. Completion delivers that item
 * through onSuccess, or onComplete when no item arrived, while a second item disposes the source
 * and fails with IllegalArgumentException. The done flag blocks any signal after the first
 * terminal one.
 */
package com.tormeria;

public final class SingleFromObservable<T> extends Single3<T> {
    public final ObservableSource2<T> source;

    public SingleFromObservable(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new SingleElementObserver<>(observer));
    }

    public static final class SingleElementObserver<T> implements Observer2<T>, Disposable2 {
        public final SingleObserver<? super T> downstream;
        /**
         * Set once a terminal event is sent. After that, onNext and onComplete are ignored and
         * onError goes to RxJavaPlugins.
         */
        public boolean done;
        public Disposable2 upstream;
        public T value;

        public SingleElementObserver(SingleObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable2 disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                T v = this.value;
                // The field is cleared before delivery, so the observer keeps no reference to the
                // item.
                this.value = null;
                // A null stored value means no item arrived; for example, an empty source
                // completes downstream instead of succeeding.
                if (v == null) {
                    this.downstream.onComplete();
                } else {
                    this.downstream.onSuccess(v);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (this.done) {
                RxJavaPlugins.onError(throwable);
                return;
            }
            this.done = true;
            this.downstream.onError(throwable);
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // Example: items A then B arrive. A is stored, then B finds value already set, so
                // the source is disposed and downstream gets the error instead of A.
                if (this.value != null) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                    return;
                }
                this.value = t;
            }
        }
    }
}
