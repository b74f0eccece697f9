/*
 * Runs the subscription to the source on the given scheduler. subscribeActual gives the observer a
 * SubscribeOnObserver first and then schedules it; its run method calls source.onResult with
 * itself as the observer. Terminal signals pass straight to the downstream. The upstream
 * disposable sits in the observer's own reference and the scheduled task in sequentialDisposable,
 * and dispose clears both.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 主要用于 订阅方法的调用放在哪个线程执行
 */
public final class CompletableSubscribeOn extends Observable2 {
    public final ResultCallback4 source;
    public final Scheduler scheduler;

    public CompletableSubscribeOn(ResultCallback4 source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        CompletableSubscribeOn.SubscribeOnObserver parent = new CompletableSubscribeOn.SubscribeOnObserver(observer, this.source);
        // onSubscribe comes before scheduling, so the downstream already holds a handle it can
        // dispose before the source is reached.
        observer.onSubscribe(parent);
        Disposable3 task = this.scheduler.scheduleDirect(parent);
        // Keeps the scheduled task so dispose can cancel it before it runs.
        parent.sequentialDisposable.replace(task);
    }

    public static final class SubscribeOnObserver extends AtomicReference<Disposable3>
            implements CompletableObserver2, Disposable3, Runnable {
        public static final long serialVersionUID = 7000911171163930287L;
        public final CompletableObserver2 downstream;
        public final ResultCallback4 source;
        public final SequentialDisposable sequentialDisposable;

        public SubscribeOnObserver(CompletableObserver2 downstream, ResultCallback4 source) {
            this.downstream = downstream;
            this.source = source;
            this.sequentialDisposable = new SequentialDisposable();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(this.get());
        }

        @Override
        public void onSubscribe(Disposable3 disposable) {
            DisposableHelper2.setOnce(this, disposable);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
            this.sequentialDisposable.dispose();
        }

        @Override
        public void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void run() {
            this.source.onResult(this);
        }
    }
}
