/*
 * Wraps a completion-only source as a single whose downstream only ever receives onSuccess.
 * ResultObserver turns completion into an onComplete Notification and turns an error into an
 * onError Notification, so a failure arrives downstream as a value.
 */
package com.tormeria;

public final class ResultObservable<T> extends Single<Notification<T>> {
    public final Completable source;

    public ResultObservable(Completable source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super Notification<T>> observer) {
        source.subscribe(new ResultObserver<T>(observer));
    }

    /**
     * Turns the completion or error of the source into a Notification that succeeds downstream.
     */
    public static final class ResultObserver<T> implements CompletableObserver, Disposable2 {
        public final SingleObserver3<? super Notification<T>> downstream;

        public Disposable2 upstream;

        public ResultObserver(SingleObserver3<? super Notification<T>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // The handle is stored, and downstream is given this wrapper, only when validate
            // accepts d.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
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
            // When downstream disposes its handle, the source subscription is cancelled directly.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
