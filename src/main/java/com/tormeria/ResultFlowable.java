package com.tormeria;

/**
 * 将上游转换为Result类型
 */
@ClassMarker
public final class ResultFlowable<T> extends Single2<Notification<T>> {

    public final Observable2 repository;

    public ResultFlowable(Observable2 repository) {
        this.repository = repository;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super Notification<T>> subscriber) {

        // Each subscription subscribes the repository anew. MaterializeObserver delivers its signals to
        // the subscriber as Notification values.
        repository.subscribe(new MaterializeObserver<T>(subscriber));

    }
}
