/*
 * The mapper turns each upstream item into a SingleSource, and at most one inner subscription is
 * active at a time. Inner observers publish their value into a volatile field and then call drain,
 * which serializes all downstream signals through the main observer's AtomicInteger counter. The
 * AtomicReference inner holds the active inner, null when idle, or the innerDisposed marker once
 * no further inner may start. Errors collect in an AtomicThrowable. With delayErrors false the
 * first error ends the stream; otherwise it is emitted once upstream is done and no inner is
 * active.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps each upstream item into a source, disposing the previously active inner source,
 * and emits the success values of the inner sources downstream.
 *
 * @param <T> the source value type
 * @param <R> the result value type
 */
public final class ObservableFlatMapMaybe<T, R> extends Observable3<R> {

    public final Observable3<T> source;

    public final ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper;

    public final boolean delayErrors;

    public ObservableFlatMapMaybe(Observable3<T> source, ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper,
                                  boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer) {
        // If the helper returns true it has handled the subscription itself and the source is not
        // subscribed here.
        if (!ScalarSourceHelper.tryAsMaybe(source, mapper, observer)) {
            source.subscribe(new FlatMapMaybeObserver<T, R>(observer, mapper, delayErrors));
        }
    }

    /**
     * The inherited int counts pending drain requests, and only the caller that moves it from zero
     * runs the emission loop.
     */
    public static final class FlatMapMaybeObserver<T, R>
            extends AtomicInteger
            implements Observer2<T>, Disposable2 {

        public static final long serialVersionUID = -5402190102429853762L;

        public final Observer2<? super R> downstream;

        public final ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper;

        public final boolean delayErrors;

        public final AtomicThrowable errors;

        public final AtomicReference<InnerObserver<R>> inner;

        // Marker stored in inner once the observer is terminated
        public static final InnerObserver<Object> innerDisposed = new InnerObserver<>(null);

        /**
         * Set once upstream has completed or errored, and drain can finish only when this is set
         * and no inner is active.
         */
        public volatile boolean done;

        /**
         * Assigned in onSubscribe. dispose and the error paths call it, so they need onSubscribe
         * to have run first.
         */
        public Disposable2 upstream;

        public volatile boolean disposed;

        public FlatMapMaybeObserver(Observer2<? super R> actual, ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper,
                             boolean delayErrors) {
            this.downstream = actual;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference<InnerObserver<R>>();
        }

        @Override
        public void dispose() {
            // Setting the flag first makes any running or later drain return without emitting.
            disposed = true;
            upstream.dispose();
            disposeInner();
            errors.terminate();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onNext(T value) {
            InnerObserver<R> current = inner.get();
            if (current != null) {
                // Disposing the previous inner first keeps it from publishing a value after this
                // newer item has arrived.
                current.dispose();
            }

            SingleSource<? extends R> ms;

            try {
                Object obj = mapper.apply(value);
                Objects.requireNonNull(obj, "The mapper returned a null MaybeSource");
                ms = (SingleSource<? extends R>) obj;
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                // Installing the marker stops any concurrent onNext from subscribing a new inner,
                // and drain then treats the slot as empty.
                inner.getAndSet((InnerObserver<R>) (InnerObserver) innerDisposed);
                onError(ex);
                return;
            }

            InnerObserver<R> observer = new InnerObserver<>(this);

            // Subscribing only after compareAndSet succeeds lets disposeInner always find the
            // inner. If the marker shows up first, the stream has ended and the mapped source is
            // never subscribed.
            for (; ; ) {
                current = inner.get();
                if (current == innerDisposed) {
                    break;
                }
                if (inner.compareAndSet(current, observer)) {
                    ms.subscribe(observer);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (errors.addThrowable(e)) {
                // With delayErrors false the active inner is dropped, so drain reports the error
                // without waiting for it.
                if (!delayErrors) {
                    disposeInner();
                }
                done = true;
                drain();
            }
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public void disposeInner() {
            // getAndSet leaves the marker in place for good, so no later onNext can start an
            // inner.
            InnerObserver<R> current = inner.getAndSet((InnerObserver<R>) (InnerObserver) innerDisposed);
            if (current != null && current != innerDisposed) {
                current.dispose();
            }
        }

        public void innerComplete(InnerObserver<R> sender) {
            // compareAndSet against the sender ignores a completion from an inner that has already
            // been replaced or disposed.
            if (inner.compareAndSet(sender, null)) {
                drain();
            }
        }

        public void innerError(InnerObserver<R> sender, Throwable e) {
            if (inner.compareAndSet(sender, null)) {
                if (errors.addThrowable(e)) {
                    if (!delayErrors) {
                        // With delayErrors false both the upstream and the inner side are stopped,
                        // so drain ends the stream with this error.
                        upstream.dispose();
                        disposeInner();
                    }
                    drain();
                }
                return;
            }

            // A stale inner's error can't reach downstream, so it is handed to the plugin handler.
            RxJavaPlugins.onError(e);
        }

        public void drain() {
            // The first caller moves the counter from 0 to 1 and loops. If two calls arrive
            // meanwhile the counter reaches 3, so addAndGet(-1) returns 2 and the loop runs again.
            // Then addAndGet(-2) returns 0 and the loop exits.
            if (getAndIncrement() != 0) {
                return;
            }

            final Observer2<? super R> observer = downstream;
            final AtomicThrowable errors = this.errors;
            final AtomicReference<InnerObserver<R>> inner = this.inner;
            int missed = 1;

            for (; ; ) {

                for (; ; ) {
                    if (disposed) {
                        return;
                    }

                    Throwable ex = errors.get();
                    // With delayErrors false any collected error ends the stream at once, even
                    // while an inner is still pending.
                    if (ex != null && !delayErrors) {
                        errors.tryTerminateConsumer(observer);
                        return;
                    }

                    boolean d = done;
                    InnerObserver<R> current = inner.get();

                    // The marker counts as no active inner, so after termination drain waits only
                    // for done.
                    boolean empty = current == null || current == innerDisposed;

                    if (d && empty) {
                        errors.tryTerminateConsumer(observer);
                        return;
                    }

                    // An inner that has subscribed but not yet succeeded leaves item null, and its
                    // later onSuccess calls drain again.
                    if (empty || current.item == null) {
                        break;
                    }

                    // Clearing the slot before emitting keeps a later pass from sending the same
                    // item a second time.
                    inner.compareAndSet(current, null);

                    observer.onNext(current.item);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Its upstream Disposable is stored as its own AtomicReference value, which
         * DisposableHelper's replace and dispose act on.
         */
        public static final class InnerObserver<R>
                extends AtomicReference<Disposable2>
                implements SingleObserver<R> {

            public static final long serialVersionUID = 8042919737683345351L;

            public final FlatMapMaybeObserver<?, R> parent;

            /**
             * Written on the inner source's thread and read in drain, and volatile makes the write
             * visible there.
             */
            public volatile R item;

            public InnerObserver(FlatMapMaybeObserver<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable2 d) {
                DisposableHelper.replace(this, d);
            }

            @Override
            public void onSuccess(R value) {
                // The value is stored before drain runs so the loop can find it.
                item = value;
                parent.drain();
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(this, e);
            }

            @Override
            public void onComplete() {
                parent.innerComplete(this);
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }
        }

    }
}
