package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A source that only completes or fails (a completable). Subclasses implement
 * {@link #subscribeActual}.
 */
public abstract class Observable2 implements ResultCallback4, ActionCallback {

    protected abstract void subscribeActual(CompletableObserver2 observer);

    // ---- factories

    public static Observable2 create(ThrowingConsumer2 source) {
        ObjectHelper.requireNonNull(source, "source is null");
        return RxJavaPlugins2.onAssembly(new CreateCompletable(source));
    }

    public static Observable2 complete() {
        return create(CompletableEmitter::onComplete);
    }

    public static Observable2 error(final Throwable error) {
        ObjectHelper.requireNonNull(error, "error is null");
        return create(emitter -> emitter.onError(error));
    }

    public static Observable2 fromAction(final ThrowingAction action) {
        ObjectHelper.requireNonNull(action, "action is null");
        return create(emitter -> {
            action.run();
            emitter.onComplete();
        });
    }

    /** Completes after the delay, on the computation scheduler. */
    public static Observable2 timer(long delay, TimeUnit unit) {
        return timer(delay, unit, SchedulerProvider.computation());
    }

    public static Observable2 timer(long delay, TimeUnit unit, Scheduler scheduler) {
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return RxJavaPlugins2.onAssembly(new CompletableTimer(delay, unit, scheduler));
    }

    // ---- operators

    public final Observable2 subscribeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return RxJavaPlugins2.onAssembly(new CompletableSubscribeOn(this, scheduler));
    }

    /** Delivers the completion or error on the scheduler. */
    public final Observable2 observeOn(final Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        final Observable2 source = this;
        return RxJavaPlugins2.onAssembly(new Observable2() {
            @Override
            protected void subscribeActual(CompletableObserver2 observer) {
                source.subscribe(new ObserveOnObserver(observer, scheduler));
            }
        });
    }

    public final Observable2 doFinally(final ThrowingAction onFinally) {
        ObjectHelper.requireNonNull(onFinally, "onFinally is null");
        final Observable2 source = this;
        return RxJavaPlugins2.onAssembly(new Observable2() {
            @Override
            protected void subscribeActual(CompletableObserver2 observer) {
                source.subscribe(new DoFinallyObserver(observer, onFinally));
            }
        });
    }

    public final <T> Single2<T> toSingleDefault(final T value) {
        final Observable2 source = this;
        return Single2.<T>createTyped(emitter -> source.subscribe(new CompletableObserver2() {
            @Override
            public void onSubscribe(Disposable3 d) {
                emitter.setDisposable(d);
            }

            @Override
            public void onComplete() {
                emitter.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                emitter.onError(e);
            }
        }));
    }

    // ---- binding to a lifecycle scope

    public final SubscribeProxy<Object> autoDispose(LifecycleTransformer<Object> transformer) {
        return transformer.apply((onValue, onError, onComplete) -> subscribe(onComplete, onError));
    }

    public final SubscribeProxy<Object> to(LifecycleTransformer<Object> transformer) {
        return autoDispose(transformer);
    }

    public final SubscribeProxy<Object> as(LifecycleTransformer<Object> transformer) {
        return autoDispose(transformer);
    }

    public final SubscribeProxy<Object> p(LifecycleTransformer<Object> transformer) {
        return autoDispose(transformer);
    }

    // ---- subscribing

    public final Disposable3 subscribe() {
        return subscribe(AppSchedulers.emptyAction(), AppSchedulers.emptyConsumer());
    }

    public final Disposable3 subscribe(ThrowingAction onComplete) {
        return subscribe(onComplete, AppSchedulers.emptyConsumer());
    }

    /** Errors thrown by the callbacks go to {@link RxJavaPlugins2#onError}. */
    public final Disposable3 subscribe(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError) {
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        CallbackObserver observer = new CallbackObserver(onComplete, onError);
        subscribe(observer);
        return observer;
    }

    public final void subscribe(CompletableObserver2 observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }

    public final void subscribe(final CompletableObserver observer) {
        subscribe(new CompletableObserver2() {
            @Override
            public void onSubscribe(Disposable3 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }

    @Override
    public final void onResult(CompletableObserver2 observer) {
        subscribe(observer);
    }

    @Override
    public final void accept(CompletableObserver observer) {
        subscribe(observer);
    }

    static final class CreateCompletable extends Observable2 {
        final ThrowingConsumer2 source;

        CreateCompletable(ThrowingConsumer2 source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(CompletableObserver2 observer) {
            Emitter parent = new Emitter(observer);
            observer.onSubscribe(parent);
            try {
                source.accept(parent);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                parent.onError(ex);
            }
        }
    }

    static final class Emitter extends AtomicReference<Disposable2> implements CompletableEmitter, Disposable3 {

        private static final long serialVersionUID = 1L;

        final CompletableObserver2 downstream;

        Emitter(CompletableObserver2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            if (get() != DisposableHelper2.DISPOSED) {
                Disposable2 d = getAndSet(DisposableHelper2.DISPOSED);
                if (d != DisposableHelper2.DISPOSED) {
                    try {
                        downstream.onComplete();
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!tryOnError(t)) {
                RxJavaPlugins2.onError(t);
            }
        }

        @Override
        public boolean tryOnError(Throwable t) {
            if (t == null) {
                t = new NullPointerException("onError called with a null Throwable.");
            }
            if (get() != DisposableHelper2.DISPOSED) {
                Disposable2 d = getAndSet(DisposableHelper2.DISPOSED);
                if (d != DisposableHelper2.DISPOSED) {
                    try {
                        downstream.onError(t);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setDisposable(Disposable2 d) {
            DisposableHelper2.set(this, d);
        }

        @Override
        public void setCancellable(CancelAction c) {
            setDisposable(new Single2.CancelDisposable(c));
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }
    }

    static final class ObserveOnObserver extends AtomicReference<Disposable2>
            implements CompletableObserver2, Disposable3, Runnable {

        private static final long serialVersionUID = 1L;

        final CompletableObserver2 downstream;
        final Scheduler scheduler;
        Throwable error;

        ObserveOnObserver(CompletableObserver2 downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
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
            error = e;
            DisposableHelper2.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            Throwable ex = error;
            if (ex != null) {
                error = null;
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }
    }

    static final class DoFinallyObserver implements CompletableObserver2, Disposable3 {
        final CompletableObserver2 downstream;
        final ThrowingAction onFinally;
        final AtomicReference<ThrowingAction> once;
        Disposable3 upstream;

        DoFinallyObserver(CompletableObserver2 downstream, ThrowingAction onFinally) {
            this.downstream = downstream;
            this.onFinally = onFinally;
            this.once = new AtomicReference<>(onFinally);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            runFinally();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        void runFinally() {
            ThrowingAction a = once.getAndSet(null);
            if (a != null) {
                try {
                    a.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins2.onError(ex);
                }
            }
        }
    }

    static final class CallbackObserver extends AtomicReference<Disposable2> implements CompletableObserver2, Disposable3 {

        private static final long serialVersionUID = 1L;

        final ThrowingAction onComplete;
        final ThrowingConsumer<? super Throwable> onError;

        CallbackObserver(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError) {
            this.onComplete = onComplete;
            this.onError = onError;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onComplete() {
            lazySet(DisposableHelper2.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins2.onError(ex);
            }
        }

        @Override
        public void onError(Throwable e) {
            lazySet(DisposableHelper2.DISPOSED);
            try {
                onError.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins2.onError(new CompositeException(e, ex));
            }
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper2.DISPOSED;
        }
    }
}
