/*
 * Subscribes a value source on a scheduler. subscribeActual gives the observer a
 * SubscribeOnObserver and then schedules it; its run subscribes the source on the scheduler's
 * thread, and success and error pass straight through. The object holds the source's disposable in
 * itself and the scheduled task in a SerialDisposable, so one dispose cancels both.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 使用指定调度器安排单个源。
 */
public final class SingleSubscribeOn<T> extends Single<T> {


    public final ValueSource<? extends T> source;
    public final Scheduler scheduler;

    public SingleSubscribeOn(ValueSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final SingleObserver3<? super T> observer) {

        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer, source);
        // The observer gets its disposable before scheduling, so it can dispose before the source
        // is subscribed.
        observer.onSubscribe(parent);

        Disposable2 f = scheduler.scheduleDirect(parent);
        // Storing the scheduled task lets dispose cancel a run that has not started yet.
        parent.task.replace(f);
    }
    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable2>
            implements SingleObserver3<T>, Disposable2, Runnable {

        public static final long serialVersionUID = 7000911171163930287L;

        public final SingleObserver3<? super T> actual;

        public final ValueSource<? extends T> source;

        public final SerialDisposable task;

        public SubscribeOnObserver(SingleObserver3<? super T> actual, ValueSource<? extends T> source) {
            this.actual = actual;
            this.source = source;
            this.task = new SerialDisposable();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // setOnce accepts only one upstream disposable for this observer.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onError(Throwable e) {
            actual.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            actual.onSuccess(value);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public void run() {
            source.subscribeTo(this);
        }
    }
}
