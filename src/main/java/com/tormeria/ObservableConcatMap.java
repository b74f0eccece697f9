/*
 * Maps each upstream item to an inner source and relays the inner sources' items strictly one
 * after another, subscribing to the next only once the current one completes. Upstream items wait
 * in a queue, either an SPSC array queue or the upstream's own fused queue. A drain loop running
 * on a scheduler worker polls one item at a time, applies the mapper and subscribes a single
 * reusable inner observer. The AtomicInteger each observer extends counts drain requests so that
 * only one loop runs. The immediate observer stops on the first error; the delay observer collects
 * errors and reports them later.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableConcatMap<T, U> extends AbstractObservableOperator<T, U> {
    public final ThrowingFunction<? super T, ? extends ObservableSource2<? extends U>> mapper;
    public final int bufferSize;
    public final ErrorMode errorMode;
    public final Scheduler scheduler;

    public ObservableConcatMap(ObservableSource2<T> source, ThrowingFunction<? super T, ? extends ObservableSource2<? extends U>> mapper,
                               int bufferSize,
                               ErrorMode errorMode, Scheduler scheduler) {
        super(source);
        this.mapper = mapper;
        this.errorMode = errorMode;
        // The buffer size is at least 8: a requested 2 becomes 8, while 128 stays 128.
        this.bufferSize = Math.max(8, bufferSize);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer2<? super U> observer) {
        // IMMEDIATE goes through a SerializedObserver and ends on the first error. The other modes
        // collect errors, and END sets tillTheEnd so errors wait until all items are done.
        if (errorMode == ErrorMode.IMMEDIATE) {
            SerializedObserver serialObserver = new SerializedObserver<>(observer);
            // Each subscription gets its own worker, which the observer disposes when it
            // terminates.
            source.subscribe(new ConcatMapImmediateObserver<>(serialObserver, mapper, bufferSize, scheduler.createWorker()));
        } else {
            source.subscribe(new ConcatMapDelayObserver<>(observer,mapper,bufferSize,errorMode == ErrorMode.END,scheduler.createWorker()));
        }
    }

    /**
     * Immediate-error variant: the first failure from upstream, the mapper, the queue or an inner
     * source disposes everything and goes straight to the downstream.
     */
    public static final class ConcatMapImmediateObserver<T, U> extends AtomicInteger implements Observer2<T>, Disposable2, Runnable {
        public static final long serialVersionUID = 8828587559905699186L;
        public final Observer2<? super U> downstream;
        public final ThrowingFunction<? super T, ? extends ObservableSource2<? extends U>> mapper;
        public final ConcatMapImmediateInner<U> inner;
        public final int bufferSize;
        public final Scheduler.Worker worker;

        /**
         * Set in onSubscribe; it is either an owned array queue or the fused upstream itself.
         */
        public SimpleQueue<T> queue;
        public Disposable2 upstream;
        /**
         * True from subscribing an inner source until that source completes; while it is set, the
         * drain loop takes no new item.
         */
        public volatile boolean active;
        public volatile boolean done;
        public volatile boolean disposed;
        public int sourceMode;

        public ConcatMapImmediateObserver(Observer2<? super U> actual, ThrowingFunction<? super T, ? extends ObservableSource2<? extends U>> mapper, int bufferSize, Scheduler.Worker worker) {
            this.downstream = actual;
            this.mapper = mapper;
            this.bufferSize = bufferSize;
            this.inner = new ConcatMapImmediateInner<>(actual, this);
            this.worker = worker;
        }

        /**
         * Only the caller that moves the counter from 0 schedules run; other callers just raise it
         * so the running loop goes around again. Example: 0 to 1 schedules run; an onNext during
         * the pass makes it 2, so the loop's decrement gives 1 and it repeats; the next decrement
         * gives 0 and the loop exits.
         */
        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            worker.schedule(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public void innerComplete() {
            // Cleared before draining so that the loop can take the next queued item.
            active = false;
            drain();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Accepts only the first upstream disposable.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                if (d instanceof DisposableSource) {
                    QueueDisposable fl = (DisposableSource) d;

                    // fusion modes: 1 = sync, 2 = async
                    int m = fl.requestFusion(3);
                    if (m == 1) {
                        sourceMode = m;
                        queue = fl;
                        // In sync mode every item is already available by polling and no onNext
                        // follows, so the source counts as done and draining starts at once.
                        done = true;

                        downstream.onSubscribe(this);

                        drain();
                        return;
                    }
                    if (m == 2) {
                        sourceMode = m;
                        queue = fl;

                        // In async mode upstream still calls onNext, but only as a signal; the
                        // items are taken from the fused queue.
                        downstream.onSubscribe(this);

                        return;
                    }
                }

                // Without fusion, the observer owns a bounded queue that onNext fills.
                queue = new SpscArrayQueue<>(bufferSize);

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Stops the inner source, the upstream and the worker. The queue is cleared here only
            // if no drain loop is running; otherwise that loop sees disposed and clears it. The
            // counter is left raised, so later drain calls never schedule again.
            disposed = true;
            inner.disposeSelf();
            upstream.dispose();
            worker.dispose();
            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            drain();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            // Disposing first stops the inner source and the worker before the error reaches the
            // downstream.
            dispose();
            downstream.onError(e);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // In fused modes the item is already in the upstream queue, so only the drain is
            // triggered.
            if (sourceMode == 0) {
                queue.offer(t);
            }
            drain();
        }

        @Override
        public void run() {
            for (; ; ) {
                if (disposed) {
                    queue.clear();
                    return;
                }

                if (!active) {

                    // done is read before polling: if it was true and the poll then finds nothing,
                    // no item can still arrive, so completing is correct.
                    boolean d = done;

                    T t;

                    try {
                        t = queue.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        dispose();
                        queue.clear();
                        // A failing poll ends the sequence with that error after everything has
                        // been disposed.
                        downstream.onError(ex);
                        worker.dispose();
                        return;
                    }

                    boolean empty = t == null;

                    if (d && empty) {
                        disposed = true;
                        downstream.onComplete();
                        worker.dispose();
                        return;
                    }

                    if (!empty) {

                        ObservableSource2<? extends U> p;

                        try {
                            p = Objects.requireNonNull(mapper.apply(t),
                                    "The mapper returned a null ObservableSource");
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            dispose();
                            queue.clear();
                            downstream.onError(ex);
                            worker.dispose();
                            return;
                        }


                        // active is set before subscribing. An inner source that completes during
                        // subscribe then finds the loop still counted, only raises the counter,
                        // and the loop picks the next item itself.
                        active = true;
                        p.subscribe(inner);
                    }
                }

                // Exits only when no drain request arrived during this pass; otherwise it loops
                // again to handle them.
                if (decrementAndGet() == 0) {
                    break;
                }
            }
        }

        /**
         * Single inner observer reused for every inner source; it holds the current inner
         * disposable so that dispose can cancel it.
         */
        public static final class ConcatMapImmediateInner<U> extends AtomicReference<Disposable2> implements Observer2<U> {

            public static final long serialVersionUID = -7449079488798789337L;
            public final Observer2<? super U> downstream;

            public final ConcatMapImmediateObserver<?, ?> parent;

            public ConcatMapImmediateInner(Observer2<? super U> actual, ConcatMapImmediateObserver<?, ?> parent) {
                this.downstream = actual;
                this.parent = parent;
            }

            public void disposeSelf() {
                DisposableHelper.dispose(this);
            }

            @Override
            public void onSubscribe(Disposable2 d) {
                // Swaps in the new inner disposable without disposing the previous one, which has
                // already completed.
                DisposableHelper.replace(this, d);
            }

            @Override
            public void onNext(U t) {
                downstream.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                // An inner error ends the whole operator: the parent is disposed before the error
                // is passed on.
                parent.dispose();
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                // Completion only lets the parent move on; the downstream sees no completion until
                // upstream is done and the queue is empty.
                parent.innerComplete();
            }
        }
    }

    /**
     * Error-delaying variant: errors are gathered in errors and reported through
     * tryTerminateConsumer, which sends the gathered error if there is one and completion
     * otherwise.
     */
    public static final class ConcatMapDelayObserver<T, R> extends AtomicInteger implements Observer2<T>, Disposable2, Runnable {
        public static final long serialVersionUID = -6951100001833242599L;
        public final Observer2<? super R> downstream;
        public final ThrowingFunction<? super T, ? extends ObservableSource2<? extends R>> mapper;
        public final int bufferSize;
        /**
         * True for END mode, where gathered errors wait until upstream is done and every item has
         * been handled.
         */
        public final boolean tillTheEnd;
        public final AtomicThrowable errors;
        public final ConcatMapDelayInner<R> inner;
        public final Scheduler.Worker worker;
        public SimpleQueue<T> queue;
        public Disposable2 upstream;
        public volatile boolean active;
        public volatile boolean done;
        public volatile boolean disposed;
        public int sourceMode;

        public ConcatMapDelayObserver(Observer2<? super R> actual, ThrowingFunction<? super T, ? extends ObservableSource2<? extends R>> mapper, int bufferSize, boolean tillTheEnd, Scheduler.Worker worker) {
            this.downstream = actual;
            this.mapper = mapper;
            this.bufferSize = bufferSize;
            this.tillTheEnd = tillTheEnd;
            this.errors = new AtomicThrowable();
            this.inner = new ConcatMapDelayInner<>(actual, this);
            this.worker = worker;
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            worker.schedule(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                if (d instanceof DisposableSource) {
                    QueueDisposable fl = (DisposableSource) d;

                    // fusion modes: 1 = sync, 2 = async
                    int m = fl.requestFusion(3);
                    if (m == 1) {
                        sourceMode = m;
                        queue = fl;
                        done = true;

                        downstream.onSubscribe(this);

                        drain();
                        return;
                    }
                    if (m == 2) {
                        sourceMode = m;
                        queue = fl;

                        downstream.onSubscribe(this);

                        return;
                    }
                }

                queue = new SpscArrayQueue<>(bufferSize);

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            upstream.dispose();
            inner.disposeSelf();
            worker.dispose();
            // Terminating the error holder makes later addThrowable calls fail, so errors that
            // arrive after disposal are not gathered.
            errors.terminate();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void onError(Throwable e) {
            // Upstream errors are only recorded and end the input; when they reach the downstream
            // depends on tillTheEnd.
            if (errors.addThrowable(e)) {
                done = true;
                drain();
            }
        }

        @Override
        public void onNext(T t) {
            if (sourceMode == 0) {
                queue.offer(t);
            }
            drain();
        }

        @Override
        public void run() {
            Observer2<? super R> actual = downstream;
            SimpleQueue<T> queue = this.queue;
            AtomicThrowable errors = this.errors;
            for (; ; ) {

                if (!active) {

                    // Disposal is checked only between inner sources; while one is active, the
                    // pass just decrements.
                    if (disposed) {
                        queue.clear();
                        return;
                    }

                    // Without tillTheEnd, a gathered error ends the stream before any further item
                    // is mapped; with it, errors wait for the done-and-empty check below.
                    if (!tillTheEnd) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            queue.clear();
                            disposed = true;
                            errors.tryTerminateConsumer(actual);
                            worker.dispose();
                            return;
                        }
                    }

                    boolean d = done;

                    T t;

                    try {
                        t = queue.poll();
                    } catch (Throwable ex) {
                        // A poll failure disposes upstream, adds the failure to any gathered
                        // errors and terminates at once.
                        Exceptions.throwIfFatal(ex);
                        disposed = true;
                        upstream.dispose();
                        errors.addThrowable(ex);
                        errors.tryTerminateConsumer(actual);
                        worker.dispose();
                        return;
                    }

                    boolean empty = t == null;

                    if (d && empty) {
                        disposed = true;
                        // Sends the gathered errors, if any, as one error; otherwise it completes.
                        // In END mode this is where delayed errors surface.
                        errors.tryTerminateConsumer(actual);
                        worker.dispose();
                        return;
                    }

                    if (!empty) {
                        ObservableSource2<? extends R> p;

                        try {
                            p = Objects.requireNonNull(mapper.apply(t),
                                    "The mapper returned a null ObservableSource");
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            disposed = true;
                            upstream.dispose();
                            queue.clear();
                            // A mapper failure joins the gathered errors and ends the stream at
                            // once, regardless of tillTheEnd.
                            errors.addThrowable(ex);
                            errors.tryTerminateConsumer(actual);
                            worker.dispose();
                            return;
                        }
                        // A Supplier source gives its value directly, without subscribing the
                        // inner observer: a null value is skipped and a failure is only gathered.
                        // In both cases continue returns to the top of the loop without
                        // decrementing, so the next queued item is taken in the same pass.
                        if (p instanceof Supplier) {
                            R result;
                            try {
                                result = ((Supplier<R>) p).get();
                            } catch (Throwable ex) {
                                Exceptions.throwIfFatal(ex);
                                errors.addThrowable(ex);
                                continue;
                            }

                            if (result != null && !disposed) {
                                actual.onNext(result);
                            }
                            continue;
                        } else {
                            // Same ordering as the immediate variant: active is set before
                            // subscribing, so a synchronous completion cannot start a second loop.
                            active = true;
                            p.subscribe(inner);
                        }
                    }
                }

                if (decrementAndGet() == 0) {
                    break;
                }
            }

        }

        public static final class ConcatMapDelayInner<R> extends AtomicReference<Disposable2> implements Observer2<R> {

            public static final long serialVersionUID = 2620149119579502636L;
            public final Observer2<? super R> downstream;

            public final ConcatMapDelayObserver<?, R> parent;

            public ConcatMapDelayInner(Observer2<? super R> actual, ConcatMapDelayObserver<?, R> parent) {
                this.downstream = actual;
                this.parent = parent;
            }

            public void disposeSelf() {
                DisposableHelper.dispose(this);
            }

            @Override
            public void onSubscribe(Disposable2 d) {
                DisposableHelper.replace(this, d);
            }

            @Override
            public void onNext(R t) {
                downstream.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                ConcatMapDelayObserver<?, R> p = parent;
                // Gathers the inner error; if the holder was already terminated by disposal, the
                // error is not delivered.
                if (p.errors.addThrowable(e)) {
                    // Without tillTheEnd, upstream is disposed so that no more items arrive, and
                    // the loop reports the error on its next pass.
                    if (!p.tillTheEnd) {
                        p.upstream.dispose();
                    }
                    // With tillTheEnd, the failed inner counts as finished and the next queued
                    // item is processed.
                    p.active = false;
                    p.drain();
                }
            }

            @Override
            public void onComplete() {
                ConcatMapDelayObserver<?, R> p = parent;
                p.active = false;
                p.drain();
            }
        }
    }
}
