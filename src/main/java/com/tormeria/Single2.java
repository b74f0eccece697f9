/*
 * Defines the app's single-value asynchronous type: static factories build sources, instance
 * operators wrap this source in another Single2, and the subscribe methods start a chain by
 * calling subscribeActual with an observer. Most factories and operators pass the new source
 * through RxJavaPlugins2.onAssembly and then Single.wrap, so callers receive a Single.
 * CreateSingle with CreateEmitter backs create, error, timer and onErrorResumeNext, while
 * ObserveOnObserver and ConsumerObserver carry observeOn and the lambda subscribe. CreateEmitter
 * and ConsumerObserver mark themselves disposed through their AtomicReference before calling
 * downstream, which keeps each terminal event single-shot.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A source of exactly one value or an error: the app's main asynchronous type. Its operators are
 * the operator classes of this package; subclasses implement {@link #subscribeActual}.
 */
public abstract class Single2<T> implements Subscribable<T>, Subscribable2<T>, SingleSource<T>, ValueSource<T> {

    /**
     * Called by subscribe(SingleObserver2) with the observer already adapted to SingleObserver4; a
     * non-fatal throwable other than NullPointerException escaping from here is rethrown as a
     * NullPointerException with it as the cause.
     */
    protected abstract void subscribeActual(SingleObserver4<? super T> observer);

    // ---- factories

    /**
     * A single whose body hands its value to an emitter. Raw, so the value type comes from where
     * the result is used (callers assign or return it as a single of their type).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Single create(SingleOnSubscribe source) {
        ObjectHelper.requireNonNull(source, "source is null");
        // The raw factory goes through the same CreateSingle path as createTyped; only the type
        // parameter differs.
        return Single.wrap(RxJavaPlugins2.onAssembly(new CreateSingle<>(source)));
    }

    public static <T> Single<T> just(T item) {
        // The null check runs at assembly time, so just(null) throws at once instead of failing a
        // later subscriber.
        ObjectHelper.requireNonNull(item, "item is null");
        return Single.wrap(RxJavaPlugins2.onAssembly(new ScalarValueSingle<>(item)));
    }

    public static <T> Single<T> error(final Throwable error) {
        ObjectHelper.requireNonNull(error, "error is null");
        // The Throwable is captured by the lambda, so every subscriber to this single receives the
        // same instance.
        return Single2.<T>createTyped(emitter -> emitter.onError(error));
    }

    static <T> Single<T> createTyped(SingleOnSubscribe<T> source) {
        return Single.wrap(RxJavaPlugins2.onAssembly(new CreateSingle<>(source)));
    }

    public static <T> Single<T> fromCallable(Callable<? extends T> callable) {
        ObjectHelper.requireNonNull(callable, "callable is null");
        return Single.wrap(RxJavaPlugins2.onAssembly(new SingleFromCallable<>(callable)));
    }

    /** Emits 0L after the delay, on the computation scheduler. */
    public static Single<Long> timer(long delay, TimeUnit unit) {
        return timer(delay, unit, SchedulerProvider.computation());
    }

    public static Single<Long> timer(final long delay, final TimeUnit unit, final Scheduler scheduler) {
        // The scheduled task's disposable is handed to the emitter, so disposing the subscription
        // before the delay ends cancels the pending task and nothing is emitted.
        return Single2.<Long>createTyped(emitter -> emitter.setDisposable(scheduler.scheduleDirect(() -> emitter.onSuccess(0L), delay, unit)));
    }

    @SuppressWarnings("unchecked")
    public static <T, R> Single<R> zipArray(MapFunction<? super Object[], ? extends R> zipper, Subscribable<? extends T>... sources) {
        // The zipper receives an Object array whose slots follow the order of the sources
        // argument.
        return Single.wrap(RxJavaPlugins2.onAssembly(new ZipSingle<T, R>(sources, zipper)));
    }

    /** Waits for every source and combines their values, in the order of the sources. */
    public static <T, R> Single<R> zip(Iterable<? extends Subscribable<? extends T>> sources,
                                        MapFunction<? super Object[], ? extends R> zipper) {
        // Takes an Iterable instead of an array; zipList and whenAll below call this overload
        // unchanged.
        return Single.wrap(RxJavaPlugins2.onAssembly(new ZipArray<T, R>(sources, zipper)));
    }

    public static <T, R> Single<R> zipList(Iterable<? extends Subscribable<? extends T>> sources,
                                            MapFunction<? super Object[], ? extends R> zipper) {
        return zip(sources, zipper);
    }

    public static <T, R> Single<R> whenAll(Iterable<? extends Subscribable<? extends T>> sources,
                                            MapFunction<? super Object[], ? extends R> zipper) {
        return zip(sources, zipper);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, R> Single<R> zip(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                             final BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        // Example: zip(a, b, f) with a yielding "x" and b yielding 2 gives the zipper an array
        // where a[0] is "x" and a[1] is 2, cast back to T1 and T2 before f is applied.
        return zipArray(a -> zipper.apply((T1) a[0], (T2) a[1]), s1, s2);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, R> Single<R> zip(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                                 Subscribable<? extends T3> s3,
                                                 final TriFunction<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        // Every higher arity follows the same pattern: slot i of the array carries the value of
        // source i+1 and is cast to its matching type parameter.
        return zipArray(a -> zipper.apply((T1) a[0], (T2) a[1], (T3) a[2]), s1, s2, s3);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, R> Single<R> zip(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                                     Subscribable<? extends T3> s3, Subscribable<? extends T4> s4,
                                                     final Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        return zipArray(a -> zipper.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]), s1, s2, s3, s4);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, R> Single<R> zip(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                                         Subscribable<? extends T3> s3, Subscribable<? extends T4> s4,
                                                         Subscribable<? extends T5> s5,
                                                         final Function5<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? extends R> zipper) {
        return zipArray(a -> zipper.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]), s1, s2, s3, s4, s5);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, R> Single<R> zip(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                                             Subscribable<? extends T3> s3, Subscribable<? extends T4> s4,
                                                             Subscribable<? extends T5> s5, Subscribable<? extends T6> s6,
                                                             final SixArgFunction<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? extends R> zipper) {
        return zipArray(a -> zipper.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]), s1, s2, s3, s4, s5, s6);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, T7, R> Single<R> zip(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                                                 Subscribable<? extends T3> s3, Subscribable<? extends T4> s4,
                                                                 Subscribable<? extends T5> s5, Subscribable<? extends T6> s6,
                                                                 Subscribable<? extends T7> s7,
                                                                 final Function7<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? super T7, ? extends R> zipper) {
        return zipArray(a -> zipper.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6]), s1, s2, s3, s4, s5, s6, s7);
    }

    // Short names some callers use for the factories.
    public static <T1, T2, R> Single<R> zip2(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                              BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        // zip2, zip3 and zip5 only call the zip overload of the same arity.
        return zip(s1, s2, zipper);
    }

    public static <T1, T2, T3, R> Single<R> zip3(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                                  Subscribable<? extends T3> s3,
                                                  TriFunction<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return zip(s1, s2, s3, zipper);
    }

    public static <T1, T2, T3, T4, T5, R> Single<R> zip5(Subscribable<? extends T1> s1, Subscribable<? extends T2> s2,
                                                          Subscribable<? extends T3> s3, Subscribable<? extends T4> s4,
                                                          Subscribable<? extends T5> s5,
                                                          Function5<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? extends R> zipper) {
        return zip(s1, s2, s3, s4, s5, zipper);
    }

    // ---- operators

    public <R> Single<R> map(MapFunction<? super T, ? extends R> mapper) {
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        // MapSingle subscribes to this source when the returned single is subscribed and applies
        // the mapper to the value.
        return Single.wrap(RxJavaPlugins2.onAssembly(new MapSingle<T, R>(this, mapper)));
    }

    public <R> Single<R> flatMap(MapFunction<? super T, ? extends Subscribable<? extends R>> mapper) {
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        return Single.wrap(RxJavaPlugins2.onAssembly(new SingleFlatMap<T, R>(this, mapper)));
    }

    public Single<T> subscribeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Moves the subscription to the source onto the scheduler, unlike observeOn, which moves
        // only the delivery of the result.
        return Single.wrap(RxJavaPlugins2.onAssembly(new SchedulingSingle<>(this, scheduler)));
    }

    /** Delivers the value or error on the scheduler. */
    public Single<T> observeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // ObserveOnSingle subscribes to the source right away and hops to the scheduler only when
        // a value or error arrives.
        return Single.wrap(RxJavaPlugins2.onAssembly(new ObserveOnSingle<>(this, scheduler)));
    }

    public Single<T> doFinally(ThrowingAction onFinally) {
        ObjectHelper.requireNonNull(onFinally, "onFinally is null");
        return Single.wrap(RxJavaPlugins2.onAssembly(new FinallyActionSingle<>(this, onFinally)));
    }

    /** Fails with a TimeoutException when no value or error arrives within the time. */
    public Single<T> timeout(long timeout, TimeUnit unit) {
        ObjectHelper.requireNonNull(unit, "unit is null");
        // The timer runs on the computation scheduler, and the null final argument means no
        // fallback source is given.
        return Single.wrap(RxJavaPlugins2.onAssembly(new SingleTimeoutTimed<>(this, timeout, unit, SchedulerProvider.computation(), null)));
    }

    /** Runs the action when the subscriber disposes, never on success or error. */
    public Single<T> doOnDispose(Action onDispose) {
        ObjectHelper.requireNonNull(onDispose, "onDispose is null");
        return new DoOnDisposeSingle<>(this, onDispose);
    }

    public Single<T> doOnSuccess(final ThrowingConsumer<? super T> onSuccess) {
        // Built on map: the consumer runs through call and the same value is returned, so anything
        // the consumer throws leaves the mapper instead of being delivered as a value.
        return map(v -> {
            call(() -> onSuccess.accept(v));
            return v;
        });
    }

    public Single<T> doOnNext(ThrowingConsumer<? super T> onSuccess) {
        return doOnSuccess(onSuccess);
    }

    /** Runs the action when a subscriber subscribes, before any value or error reaches it. */
    public Single<T> doOnSubscribe(final ThrowingAction onSubscribe) {
        ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
        final Single2<T> source = this;
        return Single.wrap(new Single2<T>() {
            @Override
            protected void subscribeActual(final SingleObserver4<? super T> observer) {
                source.subscribe(new SingleObserver2<T>() {
                    // Set only when the onSubscribe action fails; after that the upstream value is
                    // dropped and a later upstream error goes to RxJavaPlugins2.onError, because
                    // the observer has already been given the failure.
                    boolean done;

                    @Override
                    public void onSubscribe(Disposable3 d) {
                        try {
                            onSubscribe.run();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            // Marks done before disposing upstream, so an upstream event racing
                            // with the dispose is ignored; EmptyDisposable.error then gives the
                            // observer both its onSubscribe and the error.
                            done = true;
                            d.dispose();
                            EmptyDisposable.error(ex, observer);
                            return;
                        }
                        // On success the upstream disposable passes through unchanged, so
                        // disposing downstream disposes the source directly.
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(T t) {
                        if (!done) {
                            observer.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (done) {
                            RxJavaPlugins2.onError(e);
                        } else {
                            observer.onError(e);
                        }
                    }
                });
            }
        });
    }

    public Single<T> doOnError(final ThrowingConsumer<? super Throwable> onError) {
        // The original error is always re-emitted; when the handler itself throws, the downstream
        // gets a CompositeException holding the original error and the handler's error.
        return onErrorResumeNext(e -> {
            try {
                onError.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                return Single2.<T>error(new CompositeException(e, ex));
            }
            return Single2.<T>error(e);
        });
    }

    public Single<T> onErrorResumeNext(final MapFunction<? super Throwable, ? extends Subscribable<? extends T>> resume) {
        final Single2<T> source = this;
        // Built on createTyped, so the emitter is the downstream; each subscription's disposable
        // is stored with setDisposable, and after a switch the stored one is the fallback's.
        return Single2.<T>createTyped(emitter -> source.subscribe(new SingleObserver2<T>() {
            @Override
            public void onSubscribe(Disposable3 d) {
                emitter.setDisposable(d);
            }

            @Override
            public void onSuccess(T t) {
                emitter.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                Subscribable<? extends T> next;
                try {
                    // A resume function that returns null is treated like one that throws.
                    next = ObjectHelper.requireNonNull(resume.apply(e), "The resume function returned a null source");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // Example: the source fails with an IOException and the resume function throws
                    // an IllegalStateException; the downstream receives a CompositeException of
                    // the IOException and the IllegalStateException.
                    emitter.onError(new CompositeException(e, ex));
                    return;
                }
                next.subscribe(new SingleObserver2<T>() {
                    @Override
                    public void onSubscribe(Disposable3 d) {
                        emitter.setDisposable(d);
                    }

                    @Override
                    public void onSuccess(T t) {
                        emitter.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e2) {
                        emitter.onError(e2);
                    }
                });
            }
        }));
    }

    public Single<T> onErrorReturn(final MapFunction<? super Throwable, ? extends T> valueSupplier) {
        // just rejects null, so a supplier returning null throws inside the resume function and
        // the downstream gets a CompositeException of the original error and a
        // NullPointerException.
        return onErrorResumeNext(e -> Single2.<T>just(valueSupplier.apply(e)));
    }

    public Single<T> onErrorReturnItem(final T value) {
        // With a null value every upstream error ends the same way, as a CompositeException
        // holding a NullPointerException from just.
        return onErrorResumeNext(e -> Single2.just(value));
    }

    public final <U> Single<U> cast(final Class<? extends U> clazz) {
        // clazz::cast throws ClassCastException when the value is not an instance of clazz, and
        // that throw happens inside the map step.
        return map(clazz::cast);
    }

    public final Single<T> hide() {
        final Single2<T> source = this;
        // The anonymous Single2 only forwards subscribe, so the result is a new object even when
        // this is already a Single and cannot be cast back to the operator class that built it.
        return Single.wrap(new Single2<T>() {
            @Override
            protected void subscribeActual(SingleObserver4<? super T> observer) {
                source.subscribe(observer);
            }
        });
    }

    public final <U, R> Single<R> zipWith(Subscribable<U> other, BiFunction<? super T, ? super U, ? extends R> zipper) {
        return zip(this, other, zipper);
    }

    // ---- binding to a lifecycle scope

    public final SubscribeProxy<T> autoDispose(LifecycleTransformer<T> transformer) {
        // The value ends a single, so it also ends the binding to the scope.
        return transformer.apply((onValue, onError, onComplete) -> subscribe(v -> {
            // onValue and onComplete run one after the other on the thread delivering the value;
            // an error reaches only onError, with no onComplete after it.
            onValue.accept(v);
            onComplete.run();
        }, onError));
    }

    /**
     * to, as, bindTo and compose all call autoDispose with the same transformer.
     */
    public final SubscribeProxy<T> to(LifecycleTransformer<T> transformer) {
        return autoDispose(transformer);
    }

    public final SubscribeProxy<T> as(LifecycleTransformer<T> transformer) {
        return autoDispose(transformer);
    }

    public final SubscribeProxy<T> bindTo(LifecycleTransformer<T> transformer) {
        return autoDispose(transformer);
    }

    public final SubscribeProxy<T> compose(LifecycleTransformer<T> transformer) {
        return autoDispose(transformer);
    }

    // ---- subscribing

    public final Disposable3 subscribe() {
        // Both callbacks are empty consumers, so the value is dropped and an error goes to the
        // empty consumer rather than to RxJavaPlugins2.onError.
        return subscribe(AppSchedulers.emptyConsumer(), AppSchedulers.emptyConsumer());
    }

    public final Disposable3 subscribe(ThrowingConsumer<? super T> onSuccess) {
        return subscribe(onSuccess, AppSchedulers.emptyConsumer());
    }

    /** Errors thrown by the callbacks go to {@link RxJavaPlugins2#onError}. */
    public final Disposable3 subscribe(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError) {
        ObjectHelper.requireNonNull(onSuccess, "onSuccess is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        // The ConsumerObserver is also the returned handle, so disposing it disposes the upstream
        // disposable it was given.
        ConsumerObserver<T> observer = new ConsumerObserver<>(onSuccess, onError);
        subscribe(observer);
        return observer;
    }

    public final Disposable3 subscribeWithErrors(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void subscribe(SingleObserver2<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        // Observers that are already SingleObserver4 pass through; any other SingleObserver2 is
        // wrapped in SingleAdapters.To4.
        SingleObserver4<? super T> o = observer instanceof SingleObserver4
                ? (SingleObserver4<? super T>) observer : new SingleAdapters.To4<T>(observer);
        try {
            subscribeActual(o);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    @Override
    public final void subscribe(final SingleObserver3<? super T> observer) {
        // The anonymous adapter forwards all four callbacks, onComplete included, to the
        // SingleObserver3.
        subscribe(new SingleObserver2<T>() {
            @Override
            public void onSubscribe(Disposable3 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T t) {
                observer.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    @Override
    public final void subscribe(final SingleObserver<? super T> observer) {
        subscribe(new SingleObserver2<T>() {
            @Override
            public void onSubscribe(Disposable3 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T t) {
                observer.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    @Override
    public final void subscribeTo(SingleObserver3<? super T> observer) {
        // Another name for subscribe with a SingleObserver3.
        subscribe(observer);
    }

    /** Blocks until the value arrives and returns it, or throws the error. */
    public final T blockingGet() {
        // One count is enough because exactly one callback runs; result holds either the value or
        // the error, and the failed flag tells them apart even when the value is itself a
        // Throwable.
        final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        final AtomicBoolean failed = new AtomicBoolean();
        subscribe(v -> {
            result.set(v);
            latch.countDown();
        }, e -> {
            failed.set(true);
            result.set(e);
            latch.countDown();
        });
        try {
            // Waits with no timeout, so calling this on the thread that must deliver the value
            // blocks it for good.
            latch.await();
        } catch (InterruptedException ex) {
            throw ExceptionUtil.wrapOrThrow(ex);
        }
        if (failed.get()) {
            // The stored error goes through ExceptionUtil.wrapOrThrow, as an interrupt of the wait
            // does.
            throw ExceptionUtil.wrapOrThrow((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T t = (T) result.get();
        return t;
    }

    /**
     * Exceptions and Errors are rethrown unchanged; any other Throwable is wrapped in a
     * RuntimeException because the method may throw only Exception.
     */
    static void call(ThrowingAction action) throws Exception {
        try {
            action.run();
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /** The body of a {@link #create} source. */
    @FunctionalInterface
    public interface SingleOnSubscribe<T> {
        void subscribe(SingleEmitter<T> emitter) throws Throwable;
    }

    static final class CreateSingle<T> extends Single2<T> {
        final SingleOnSubscribe<T> source;

        CreateSingle(SingleOnSubscribe<T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(SingleObserver4<? super T> observer) {
            // The emitter reaches onSubscribe before the body runs, so the observer can dispose
            // while the body is still running; a throwing body goes into parent.onError, which
            // reports it to RxJavaPlugins2.onError when the emitter has already ended.
            CreateEmitter<T> parent = new CreateEmitter<>(observer);
            observer.onSubscribe(parent);
            try {
                source.subscribe(parent);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                parent.onError(ex);
            }
        }
    }

    /**
     * The reference holds the resource the body registered; DISPOSED in it means both terminated
     * and disposed.
     */
    static class CreateEmitter<T> extends AtomicReference<Disposable2> implements SingleEmitter<T>, Disposable3 {

        private static final long serialVersionUID = 1L;

        final SingleObserver4<? super T> downstream;

        CreateEmitter(SingleObserver4<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            // The plain get is a fast exit; getAndSet then lets only the first of racing onSuccess
            // and onError calls swap in DISPOSED and reach downstream.
            if (get() != DisposableHelper2.DISPOSED) {
                Disposable2 d = getAndSet(DisposableHelper2.DISPOSED);
                if (d != DisposableHelper2.DISPOSED) {
                    try {
                        if (value == null) {
                            // A null value is turned into an error, so downstream never receives a
                            // null success.
                            downstream.onError(new NullPointerException("onSuccess called with a null value."));
                        } else {
                            downstream.onSuccess(value);
                        }
                    } finally {
                        // The resource is released in finally after the downstream callback, so a
                        // throwing callback still releases it.
                        if (d != null) {
                            d.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error arriving after the emitter has ended is reported globally instead of being
            // lost.
            if (!tryOnError(t)) {
                RxJavaPlugins2.onError(t);
            }
        }

        @Override
        public boolean tryOnError(Throwable t) {
            // A null throwable is replaced, so the downstream onError never receives null.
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
            // False when the emitter had already ended or been disposed, leaving the caller to
            // decide what to do with the error.
            return false;
        }

        @Override
        public void setDisposable(Disposable2 d) {
            DisposableHelper2.set(this, d);
        }

        @Override
        public void setCancellable(final CancelAction c) {
            // The action is wrapped in a CancelDisposable, so it runs when the emitter ends or is
            // disposed.
            setDisposable(new CancelDisposable(c));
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

    /**
     * Turns a CancelAction into a disposable; a null reference means it has already run or been
     * disposed.
     */
    static final class CancelDisposable extends AtomicReference<CancelAction> implements Disposable3 {

        private static final long serialVersionUID = 1L;

        CancelDisposable(CancelAction action) {
            super(action);
        }

        @Override
        public void dispose() {
            // getAndSet(null) lets only one of concurrent dispose calls take the action, so it
            // runs at most once.
            CancelAction c = getAndSet(null);
            if (c != null) {
                try {
                    c.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // A failure of the action is reported to RxJavaPlugins2.onError instead of
                    // being thrown out of dispose.
                    RxJavaPlugins2.onError(ex);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }
    }

    /**
     * Subscribes to the source with an ObserveOnObserver, which moves the terminal event onto the
     * scheduler.
     */
    static final class ObserveOnSingle<T> extends Single2<T> {
        final Single2<T> source;
        final Scheduler scheduler;

        ObserveOnSingle(Single2<T> source, Scheduler scheduler) {
            this.source = source;
            this.scheduler = scheduler;
        }

        @Override
        protected void subscribeActual(SingleObserver4<? super T> observer) {
            source.subscribe(new ObserveOnObserver<T>(observer, scheduler));
        }
    }

    /**
     * The reference holds the upstream disposable first, then the scheduled delivery task.
     */
    static final class ObserveOnObserver<T> extends AtomicReference<Disposable2>
            implements SingleObserver2<T>, Disposable3, Runnable {

        private static final long serialVersionUID = 1L;

        final SingleObserver4<? super T> downstream;
        final Scheduler scheduler;
        T value;
        Throwable error;

        ObserveOnObserver(SingleObserver4<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // setOnce accepts only the first disposable; downstream receives this observer, so its
            // dispose reaches whatever the reference holds at the time.
            if (DisposableHelper2.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The value is stored before scheduling so run can read it on the scheduler thread;
            // replace swaps the upstream disposable for the scheduled task, so disposing now
            // cancels the pending delivery.
            this.value = value;
            DisposableHelper2.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable e) {
            this.error = e;
            DisposableHelper2.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            // A non-null error selects the error path; otherwise the stored value is delivered.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onSuccess(value);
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

    /**
     * Adapts a pair of lambdas to an observer and serves as the Disposable3 handed back by
     * subscribe.
     */
    static class ConsumerObserver<T> extends AtomicReference<Disposable2>
            implements SingleObserver2<T>, Disposable3 {

        private static final long serialVersionUID = 1L;

        final ThrowingConsumer<? super T> onSuccess;
        final ThrowingConsumer<? super Throwable> onError;

        ConsumerObserver(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError) {
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Only the first disposable is kept.
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            // Marks the observer disposed before the callback runs, so isDisposed is already true
            // inside it; the upstream disposable is dropped without being disposed because the
            // source has finished.
            lazySet(DisposableHelper2.DISPOSED);
            try {
                onSuccess.accept(value);
            } catch (Throwable ex) {
                // A throw from the success callback goes to RxJavaPlugins2.onError, since the
                // observer has no other place to send it.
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
                // Example: the source fails with an IOException and the error consumer throws an
                // IllegalStateException; RxJavaPlugins2.onError receives a CompositeException
                // holding both.
                RxJavaPlugins2.onError(new CompositeException(e, ex));
            }
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // True after dispose and after either terminal event, both of which leave DISPOSED in
            // the reference.
            return get() == DisposableHelper2.DISPOSED;
        }
    }
}
