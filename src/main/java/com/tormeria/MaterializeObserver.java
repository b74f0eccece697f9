package com.tormeria;

/**
 * The observer of {@link SingleMaterialize} and {@link ResultFlowable}: turns the success, error or
 * completion of a single or completion-only source into a {@link Notification} that the downstream
 * receives as its success value.
 */
public final class MaterializeObserver<T> implements SingleObserver4<T>, CompletableObserver2, Disposable3 {

    public final SingleObserver2<? super Notification<T>> downstream;

    public Disposable3 upstream;

    public MaterializeObserver(SingleObserver2<? super Notification<T>> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        if (DisposableHelper.validate(upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(Notification.createOnNext(t));
    }

    @Override
    public void onComplete() {
        downstream.onSuccess(Notification.<T>createOnComplete());
    }

    @Override
    public void onError(Throwable e) {
        downstream.onSuccess(Notification.<T>createOnError(e));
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
