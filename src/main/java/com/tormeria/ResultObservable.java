package com.tormeria;

public final class ResultObservable<T> extends Single<Result<T>> {
    public final Completable source;

    public ResultObservable(Completable source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver2<? super Result<T>> observer) {
        // Each subscription wraps the observer in a new ResultObserver.
        source.subscribe(new ResultObserver<T>(observer));
    }
}
