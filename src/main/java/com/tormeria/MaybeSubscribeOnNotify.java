/*
 * Re-delivers a source's completion or error on a given scheduler. subscribeActual passes an
 * ObserverRunnable to source.onResult. The runnable records any error, schedules itself, and run
 * then emits either the error or completion downstream. Its atomic reference first holds the
 * upstream disposable and then the scheduled task, so dispose cancels whichever is current.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeSubscribeOnNotify extends Observable2 {

    public final ResultCallback4 source;

    public final Scheduler scheduler;

    public MaybeSubscribeOnNotify(ResultCallback4 source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        source.onResult(new ObserverRunnable(observer, scheduler));
    }

    public static final class ObserverRunnable extends AtomicReference<Disposable3> implements CompletableObserver2, Disposable3, Runnable {
        public static final long serialVersionUID = 8571289934935992137L;

        public Throwable throwable;

        public final CompletableObserver2 downstream;

        public final Scheduler scheduler;

        public ObserverRunnable(CompletableObserver2 downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Only the first upstream disposable is accepted and announced downstream.
            if (DisposableHelper2.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }

        }

        @Override
        public void onComplete() {
            DisposableHelper2.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable e) {
            // Stored before scheduling so run can tell an error from a completion.
            throwable = e;
            DisposableHelper2.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void run() {
            Throwable ex = throwable;
            if (ex != null) {
                // Cleared before emitting so the stored error is delivered only once.
                throwable = null;
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }
    }
}
