package com.tormeria;

/**
 * 将上游转换为Result类型
 */
@ClassMarker
public final class ResultFlowable<T> extends Single2<Result<T>> {

    public final Observable2 repository;

    public ResultFlowable(Observable2 repository) {
        this.repository = repository;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super Result<T>> subscriber) {

        // Each subscription subscribes the repository anew. ResultObserver delivers its signals to
        // the subscriber as Result values.
        repository.subscribe(new ResultObserver<>(subscriber));

    }
}
