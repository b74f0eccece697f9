/*
 * Completable-style source: a subscriber gets onSubscribe, then at most one onComplete or onError.
 * create wraps a lambda in CreateCompletable, whose Emitter reuses the Single2 create emitter. It
 * turns completion into a success that AsSingleObserver hands downstream as onComplete again. Each
 * operator is a new Observable2 that subscribes to this one with a wrapping observer, and each
 * passes through RxJavaPlugins2.onAssembly. The other subscribe overloads, the callback-interface
 * methods and autoDispose all end in subscribe(CompletableObserver2), the one place that calls
 * subscribeActual.
 */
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
        // A null source fails here when the source is assembled, not later when it is subscribed.
        ObjectHelper.requireNonNull(source, "source is null");
        return RxJavaPlugins2.onAssembly(new CreateCompletable(source));
    }

    public static Observable2 complete() {
        return create(CompletableEmitter::onComplete);
    }

    public static Observable2 error(final Throwable error) {
        ObjectHelper.requireNonNull(error, "error is null");
        // Every subscriber receives the same Throwable instance.
        return create(emitter -> emitter.onError(error));
    }

    public static Observable2 fromAction(final ThrowingAction action) {
        ObjectHelper.requireNonNull(action, "action is null");
        // The action runs again for each subscription; if it throws, CreateCompletable's catch
        // sends the exception as onError, and onComplete is skipped.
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
        return RxJavaPlugins2.onAssembly(new MaybeSubscribeOnNotify(this, scheduler));
    }

    public final Observable2 doFinally(final ThrowingAction onFinally) {
        ObjectHelper.requireNonNull(onFinally, "onFinally is null");
        final Observable2 source = this;
        // Each subscription gets its own DoFinallyObserver, so the action runs once per
        // subscriber, not once per source.
        return RxJavaPlugins2.onAssembly(new Observable2() {
            @Override
            protected void subscribeActual(CompletableObserver2 observer) {
                source.subscribe(new DoFinallyObserver(observer, onFinally));
            }
        });
    }

    public final <T> Single2<T> toSingleDefault(final T value) {
        final Observable2 source = this;
        // Each subscription to the returned single subscribes this source again. setDisposable
        // links disposal of the single to this source, and completion becomes a success carrying
        // the fixed value.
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
        // The transformer gets a subscribe function; onValue is ignored because a completable has
        // no values, and the other two callbacks go to subscribe(onComplete, onError).
        return transformer.apply((onValue, onError, onComplete) -> subscribe(onComplete, onError));
    }

    public final SubscribeProxy<Object> to(LifecycleTransformer<Object> transformer) {
        return autoDispose(transformer);
    }

    public final SubscribeProxy<Object> as(LifecycleTransformer<Object> transformer) {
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
        // The CallbackObserver is both the subscriber and the returned Disposable3, so disposing
        // the result cancels this subscription.
        CallbackObserver observer = new CallbackObserver(onComplete, onError);
        subscribe(observer);
        return observer;
    }

    public final void subscribe(CompletableObserver2 observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            // A NullPointerException passes through unchanged.
            throw ex;
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other error is reported to the plugin handler first.
            // It is then rethrown inside an unchecked NullPointerException, whose getCause is the
            // original error, because this method cannot throw checked throwables.
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }

    public final void subscribe(final CompletableObserver observer) {
        // Adapts the other observer type by forwarding its three signals unchanged.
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
        // onResult and accept let an Observable2 be handed wherever ResultCallback4 or
        // ActionCallback is expected; both simply subscribe.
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
            // onSubscribe comes before the source runs, so the observer can dispose before any
            // signal arrives.
            observer.onSubscribe(parent);
            try {
                source.accept(parent);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A throw from the source lambda reaches the observer as onError through the
                // emitter, not as an exception from subscribe.
                parent.onError(ex);
            }
        }
    }

    /** The emitter of {@link #create}: the single's emitter, with the completion as its one value. */
    static final class Emitter extends Single2.CreateEmitter<Object> implements CompletableEmitter {

        private static final long serialVersionUID = 1L;

        Emitter(CompletableObserver2 downstream) {
            // The downstream is wrapped so that the single emitter's success arrives there as
            // onComplete.
            super(new AsSingleObserver(downstream));
        }

        @Override
        public void onComplete() {
            // The value is only a non-null placeholder; AsSingleObserver discards it.
            onSuccess(Boolean.TRUE);
        }
    }

    static final class DoFinallyObserver implements CompletableObserver2, Disposable3 {
        final CompletableObserver2 downstream;
        final ThrowingAction onFinally;
        /**
         * Holds the action until the first runFinally takes it with getAndSet(null). Later calls
         * find null and skip, so onComplete followed by dispose runs the action once.
         */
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
                // Passes itself downstream, so a dispose from downstream goes through dispose
                // below and runs the finally action.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            // The terminal signal is delivered first, then the finally action runs.
            runFinally();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            runFinally();
        }

        @Override
        public void dispose() {
            // The upstream is cancelled before the finally action runs.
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
                    // An error from the finally action goes to the plugin handler, because the
                    // downstream has already terminated or been disposed.
                    RxJavaPlugins2.onError(ex);
                }
            }
        }
    }

    /** The single's callback observer, with onComplete run for its value. */
    static final class CallbackObserver extends Single2.ConsumerObserver<Object> implements CompletableObserver2 {

        private static final long serialVersionUID = 1L;

        CallbackObserver(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError) {
            // The value consumer ignores its value and just runs onComplete.
            super(v -> onComplete.run(), onError);
        }

        @Override
        public void onComplete() {
            // The null value is never read, because the consumer built in the constructor ignores
            // its argument.
            onSuccess(null);
        }
    }

    /** Hands a single's success to a completable observer as its completion. */
    static final class AsSingleObserver implements SingleObserver4<Object> {
        final CompletableObserver2 downstream;

        AsSingleObserver(CompletableObserver2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(Object value) {
            // The value is discarded; only the fact of success is passed on.
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
