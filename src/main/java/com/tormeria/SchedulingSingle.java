/*
 * Moves the subscription to source onto a scheduler. subscribeActual gives downstream a
 * SubscribeTask as its handle and then schedules that task, whose run subscribes the task to
 * source on the scheduler's thread. Success and error signals pass straight through to downstream.
 * The task tracks two handles: the scheduled job, held in sequentialDisposable, and the source's
 * own handle, held in its AtomicReference. dispose cancels both.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source on the given scheduler.
 * @param <T>
 */

public final class SchedulingSingle<T> extends Single2<T> {
    public final Subscribable<? extends T> source;
    public final Scheduler scheduler;

    public SchedulingSingle(Subscribable<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super T> observer) {
        SubscribeTask<T> task = new SubscribeTask<>(observer, source);
        // Downstream receives the handle before anything is scheduled, so it can dispose the task
        // even before run starts.
        observer.onSubscribe(task);
        Disposable3 d = scheduler.scheduleDirect(task);
        // The scheduled job's handle is kept so that disposing the task can also cancel a run that
        // has not started yet.
        task.sequentialDisposable.replace(d);
    }

    public static final class SubscribeTask<T> extends AtomicReference<Disposable3>
            implements SingleObserver2<T>, Disposable3, Runnable {
        public static final long serialVersionUID = 7000911171163930287L;
        public final SingleObserver2<? super T> downstream;
        public final Subscribable<? extends T> source;
        public final SequentialDisposable sequentialDisposable;

        public SubscribeTask(SingleObserver2<? super T> downstream, Subscribable<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.sequentialDisposable = new SequentialDisposable();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.set(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
            sequentialDisposable.dispose();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void run() {
            source.subscribe(this);
        }
    }
}
