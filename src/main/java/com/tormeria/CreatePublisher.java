package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Publisher.create: runs the given callback for each observer with an Emitter that passes its
 * signals on until the first terminal signal or disposal.
 */
public final class CreatePublisher<T> extends Publisher<T> {

    public final ThrowingOnSubscribe<T> source;

    public CreatePublisher(ThrowingOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<T>(observer);
        observer.onSubscribe(parent);

        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            parent.onError(ex);
        }
    }

    /**
     * Holds the resource set through setDisposable or setCancellable; it is disposed with the
     * emitter, including after a terminal signal.
     */
    public static final class CreateEmitter<T> extends AtomicReference<Disposable2> implements Emitter<T>, Disposable3 {

        public static final long serialVersionUID = -3434801548987643227L;

        public final FlowableEmitter<? super T> downstream;

        public CreateEmitter(FlowableEmitter<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onNext(T t) {
            if (t == null) {
                onError(new NullPointerException("onNext called with a null value."));
                return;
            }
            if (!isDisposed()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!tryOnError(t)) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public boolean tryOnError(Throwable t) {
            if (t == null) {
                t = new NullPointerException("onError called with a null Throwable.");
            }
            if (!isDisposed()) {
                try {
                    downstream.onError(t);
                } finally {
                    dispose();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                try {
                    downstream.onComplete();
                } finally {
                    dispose();
                }
            }
        }

        @Override
        public void setDisposable(Disposable2 d) {
            DisposableHelper.set(this, d);
        }

        @Override
        public void setCancellable(CancelAction c) {
            setDisposable(new Single2.CancelDisposable(c));
        }

        /** A Publisher has no backpressure: the amount is unbounded. */
        @Override
        public long requested() {
            return Long.MAX_VALUE;
        }

        @Override
        public boolean isCancelled() {
            return isDisposed();
        }

        /** Signals reach the observer in the order they are called; the emitter is its own serial form. */
        @Override
        public Emitter<T> serialize() {
            return this;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
