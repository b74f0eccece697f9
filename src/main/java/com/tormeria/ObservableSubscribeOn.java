/*
 * Wraps an upstream SingleSource and passes its signals through unchanged on whatever thread they
 * arrive. The upstream is subscribed directly on the calling thread. The scheduler is used only on
 * dispose, where the upstream disposable is released through scheduleDirect.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscribeOn<T> extends ObservableAdapter<T, T> {

    public final Scheduler scheduler;

    public ObservableSubscribeOn(SingleSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        upstream.subscribe(new SubscribeOnObserver<T>(observer, scheduler));
    }

    public static final class SubscribeOnObserver<T>
    extends AtomicReference<Disposable2>
    implements SingleObserver<T>, Disposable2, Runnable {

        public static final long serialVersionUID = 3256698449646456986L;

        public final SingleObserver<? super T> downstream;
        public final Scheduler scheduler;
        public Disposable2 upstream;

        public SubscribeOnObserver(SingleObserver<? super T> actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // setOnce admits only the first disposable, and downstream is handed this observer
            // only in that case.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper current = DisposableHelper.DISPOSED;
            // getAndSet to DISPOSED makes dispose act once: a second call sees DISPOSED and
            // returns without scheduling anything.
            Disposable2 d = getAndSet(current);
            if (d != current) {
                // The replaced disposable is kept in upstream so that run(), executed on the
                // scheduler, can dispose it.
                upstream = d;
                scheduler.scheduleDirect(this);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void run() {
            upstream.dispose();
        }
    }
}
