/*
 * Moves the subscription to the upstream source onto a Scheduler: downstream gets its disposable
 * right away on the calling thread, and the scheduled task later subscribes the source with the
 * same parent observer. Events then pass straight through on whatever thread the source emits on.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable<T> extends AbstractObservable<T, T> {
    public final Scheduler scheduler;

    public SubscribeOnObservable(SubscribeSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);

        // Downstream receives the parent before the task is scheduled, so it can dispose before
        // the source is ever subscribed.
        observer.onSubscribe(parent);

        parent.setDisposable(scheduler.scheduleDirect(new SubscribeTask(parent)));
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnObserver<T> observer;

        public SubscribeTask(SubscribeOnObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public void run() {
            source.subscribe(observer);
        }
    }

    /**
     * Holds two references: the object itself for the scheduled task, and upstreamDisposable for
     * what the source passes through onSubscribe().
     */
    public static final class SubscribeOnObserver<T>
            extends AtomicReference<Disposable3>
            implements FlowableEmitter<T>, Disposable3 {

        /**
         * AtomicReference is Serializable, hence the serial version id.
         */
        public static final long serialVersionUID = 8094547886072529208L;

        public final FlowableEmitter<? super T> downstream;

        public final AtomicReference<Disposable3> upstreamDisposable;

        public SubscribeOnObserver(FlowableEmitter<? super T> observer) {
            downstream = observer;
            upstreamDisposable = new AtomicReference<>();
        }

        public void setDisposable(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public boolean isDisposed() {
            // Checks only the scheduled-task reference; dispose clears both that and the upstream
            // reference.
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // setOnce keeps the first upstream disposable the source passes in.
            DisposableHelper2.setOnce(upstreamDisposable, d);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(upstreamDisposable);
            DisposableHelper2.dispose(this);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }
    }
}
