/*
 * Maps each upstream item to an ActionCallback and subscribes an InnerObserver to it. It emits no
 * items downstream, only a terminal signal once the upstream and the inner callbacks have
 * finished. FlatMapCompletableMainObserver uses its inherited int counter as a count of live
 * sources: it starts at 1 for the upstream, each onNext adds one, and each completion or delayed
 * error removes one. Inner observers are kept in a CompositeDisposable so that dispose and
 * fail-fast errors can cancel all of them. Errors are gathered in an AtomicThrowable, which hands
 * the downstream its final signal.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCompletableObservable<T> extends AbstractObservableOperator<T, T> {

    public final ThrowingFunction<? super T, ? extends ActionCallback> mapper;
    public final boolean delayErrors;

    public FlatMapCompletableObservable(ObservableSource2<T> source,
                                        ThrowingFunction<? super T, ? extends ActionCallback> mapper, boolean delayErrors) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new FlatMapCompletableMainObserver<T>(observer, mapper, delayErrors));
    }

    public static final class FlatMapCompletableMainObserver<T> extends BasicIntQueueDisposable<T>
            implements Observer2<T> {

        public static final long serialVersionUID = 8443155186132538303L;

        public final Observer2<? super T> downstream;
        public final ThrowingFunction<? super T, ? extends ActionCallback> mapper;
        public final boolean delayErrors;
        public final AtomicThrowable errors;
        public final CompositeDisposable set;

        public Disposable2 upstream;

        public volatile boolean cancelled;

        public FlatMapCompletableMainObserver(Observer2<? super T> observer,
                                              ThrowingFunction<? super T, ? extends ActionCallback> mapper, boolean delayErrors) {
            this.downstream = observer;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.set = new CompositeDisposable();
            // Starts at 1 to stand for the upstream itself. For example, two items raise it to 3,
            // two inner completions bring it back to 1, and the upstream's onComplete takes it to
            // 0 and terminates downstream.
            this.lazySet(1);
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            ActionCallback cs;

            try {
                cs = Objects.requireNonNull(mapper.apply(value),
                        "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A mapper failure is treated like an upstream error. The upstream is cut off
                // first so no more items arrive, then onError applies the delayErrors rule.
                upstream.dispose();
                onError(ex);
                return;
            }

            // Incremented before subscribing, so an inner callback that completes synchronously
            // inside accept cannot drive the count to zero while the upstream is still active.
            getAndIncrement();

            InnerObserver inner = new InnerObserver();

            // If the observer was cancelled or the set refuses the add, the callback is never
            // subscribed.
            if (!cancelled && set.add(inner)) {
                cs.accept(inner);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (errors.tryAddThrowableOrReport(e)) {
                // In delay mode an error uses up one source's slot, just as a completion does, so
                // termination waits until the count reaches zero. Otherwise the upstream and all
                // inners are cancelled and downstream is terminated at once.
                if (delayErrors) {
                    if (decrementAndGet() == 0) {
                        errors.tryTerminateConsumer(downstream);
                    }
                } else {
                    cancelled = true;
                    upstream.dispose();
                    set.dispose();
                    errors.tryTerminateConsumer(downstream);
                }
            }
        }

        @Override
        public void onComplete() {
            if (decrementAndGet() == 0) {
                errors.tryTerminateConsumer(downstream);
            }
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            set.dispose();
            // After disposal, the collected errors go to tryTerminateAndReport rather than to the
            // downstream.
            errors.tryTerminateAndReport();
        }

        @Override
        public boolean isDisposed() {
            // Reports only the upstream's state, not that of the inner callbacks.
            return upstream.isDisposed();
        }

        public void innerError(InnerObserver inner, Throwable e) {
            // Removing the finished inner means a later set.dispose only reaches callbacks that
            // are still running.
            set.delete(inner);
            onError(e);
        }

        public void innerComplete(InnerObserver inner) {
            set.delete(inner);
            onComplete();
        }

        @Override
        public int requestFusion(int mode) {
            // only asynchronous fusion is supported
            return mode & 2;
        }

        @Nullable
        @Override
        public T poll() {
            // The queue is always empty because items are never forwarded, so a fused consumer
            // only ever sees the terminal signal.
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public void clear() {

        }

        public final class InnerObserver extends AtomicReference<Disposable2>
                implements CompletableObserver, Disposable2 {

            public static final long serialVersionUID = 8606673141535671828L;

            @Override
            public void onSubscribe(Disposable2 d) {
                // Stores the callback's disposable once, so dispose and set.dispose can cancel
                // that inner source.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper.isDisposed(get());
            }

            @Override
            public void onError(Throwable e) {
                innerError(this, e);
            }

            @Override
            public void onComplete() {
                innerComplete(this);
            }
        }

    }

}
