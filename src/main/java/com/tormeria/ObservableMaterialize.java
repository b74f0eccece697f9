package com.tormeria;

/**
 * An ObservableSource that materializes the values, the error and the completion event
 * of the upstream into {@code Notification} instances and emits them as values.
 *
 * @param <T> the value type
 */
public final class ObservableMaterialize<T> extends AbstractObservableOperator<T, Notification<T>> {

    /**
     * Every upstream event becomes a Notification value. The downstream never receives onError.
     */
    public ObservableMaterialize(ObservableSource2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer2<? super Notification<T>> t) {
        source.subscribe(new MaterializeObserver<T>(t));
    }

    public static final class MaterializeObserver<T> implements Observer2<T>, Disposable2 {

        public final Observer2<? super Notification<T>> downstream;

        public Disposable2 upstream;

        public MaterializeObserver(Observer2<? super Notification<T>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // A second onSubscribe is rejected by validate, so upstream is set once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(Notification.createOnNext(t));
        }

        @Override
        public void onError(Throwable e) {
            // An error is sent as a value and then completion. The error signal itself never
            // reaches downstream.
            Notification<T> n = Notification.createOnError(e);
            downstream.onNext(n);
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            // Completion becomes a final value, followed by a real onComplete.
            Notification<T> n = Notification.createOnComplete();
            downstream.onNext(n);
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
