/*
 * Merges a main Observable with a single-value source and completes only after the main source
 * completes and the single value has gone out. Both inputs feed one MergeWithObserver, whose
 * AtomicInteger value counts pending work so that one thread at a time emits downstream. Main
 * items arriving during another emission are parked in a lazily created queue, and the single
 * value is parked in the value field; drainLoop flushes both. An error from either side disposes
 * the other and replaces anything pending.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * @param <T>
 */
public final class ObservableMergeWithSingle<T> extends AbstractObservableOperator<T, T> {

    /** The other source. */
    public final ValueSource<? extends T> other;

    public ObservableMergeWithSingle(Observable3<T> source, ValueSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        MergeWithObserver<T> parent = new MergeWithObserver<T>(observer);
        // Downstream gets the parent before either source is subscribed, and the main source is
        // subscribed before the other one.
        observer.onSubscribe(parent);
        source.subscribe(parent);
        other.subscribeTo(parent.otherObserver);
    }

    public static final class MergeWithObserver<T> extends AtomicInteger implements Observer2<T>, Disposable2 {

        public static final long serialVersionUID = -4592979584110982903L;

        public static final int STATE_HAS_VALUE = 1;
        public static final int STATE_EMITTED = 2;

        public final Observer2<? super T> downstream;

        public final AtomicReference<Disposable2> upstream;

        public final ObservableMergeWithSingle.MergeWithObserver.OtherSingleObserver<T> otherObserver;

        public final AtomicThrowable errors;

        public volatile boolean disposed;

        public volatile SimplePlainQueue<T> queue;

        public T value;
        /**
         * 0 until the other source succeeds; STATE_HAS_VALUE while its value waits in value for
         * the drain loop; STATE_EMITTED once it has gone downstream.
         */
        public volatile int state;

        public volatile boolean done;

        public MergeWithObserver(Observer2<? super T> actual) {
            this.downstream = actual;
            this.upstream = new AtomicReference<Disposable2>();
            this.otherObserver = new ObservableMergeWithSingle.MergeWithObserver.OtherSingleObserver<T>(this);
            this.errors = new AtomicThrowable();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            DisposableHelper.setOnce(this.upstream, d);
        }

        @Override
        public void onNext(T t) {
            // Moving the counter from 0 to 1 claims emission. If the decrement then leaves a
            // non-zero count, other signals arrived meanwhile and this thread drains them.
            if (compareAndSet(0, 1)) {
                this.downstream.onNext(t);

                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                getOrCreateQueue().offer(t);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public SimplePlainQueue<T> getOrCreateQueue() {
            SimplePlainQueue<T> q = queue;
            if (q == null) {
                // Created only on the first main item that meets contention; main onNext calls
                // come one at a time, so there is a single producer.
                q = new SpscLinkedArrayQueue<T>(Observable3.bufferSize());
                queue = q;
            }
            return q;
        }

        @Override
        public void onError(Throwable ex) {
            if (errors.tryAddThrowableOrReport(ex)) {
                DisposableHelper.dispose(otherObserver);
                tryDrain();
            }
        }

        public void onOtherSuccess(T value) {
            // After a direct emit the counter is still 1. drainLoop starts with missed = 1 and
            // releases it, and it also completes the stream if the main source is already done.
            if (compareAndSet(0, 1)) {
                this.downstream.onNext(value);
                this.state = STATE_EMITTED;
            } else {
                this.value = value;
                this.state = STATE_HAS_VALUE;
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public void onOtherError(Throwable ex) {
            if (errors.tryAddThrowableOrReport(ex)) {
                DisposableHelper.dispose(upstream);
                tryDrain();
            }
        }

        @Override
        public void onComplete() {
            done = true;
            tryDrain();
        }

        public void tryDrain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        public void drainLoop() {
            Observer2<? super T> actual = downstream;
            int missed = 1;
            for (;;) {
                if (disposed) {
                    value = null;
                    queue = null;
                    return;
                }

                // A recorded error wins over anything pending: the stored value and the queue are
                // dropped and the error is delivered once.
                if (errors.get() != null) {
                    value = null;
                    queue = null;
                    errors.tryTerminateConsumer(actual);
                    return;
                }

                int s = state;
                // A parked single value goes out before any queued main items.
                if (s == STATE_HAS_VALUE) {
                    T v = value;
                    value = null;
                    state = STATE_EMITTED;
                    actual.onNext(v);
                    s = STATE_EMITTED;
                }

                boolean d = done;
                SimplePlainQueue<T> q = queue;
                T v = q != null ? q.poll() : null;
                boolean empty = v == null;

                // Example: the main source completes first with an empty queue while state is
                // still 0. Nothing completes until the single value is emitted and a later pass
                // sees STATE_EMITTED.
                if (d && empty && s == STATE_EMITTED) {
                    queue = null;
                    actual.onComplete();
                    return;
                }

                if (empty) {
                    // Subtracts the signals this pass has handled; a non-zero result means new
                    // work arrived meanwhile, so the loop runs again.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    actual.onNext(v);
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(otherObserver);
            errors.tryTerminateAndReport();
            // References are cleared here only if no drain is running; otherwise the running drain
            // sees disposed and clears them itself.
            if (getAndIncrement() == 0) {
                queue = null;
                value = null;
            }
        }

        @Override
        public boolean isDisposed() {
            // Reports disposal of the main upstream only.
            return DisposableHelper.isDisposed(upstream.get());
        }

        public static final class OtherSingleObserver<T> extends AtomicReference<Disposable2>
                implements SingleObserver3<T> {

            public static final long serialVersionUID = -2935427570954647017L;

            public final ObservableMergeWithSingle.MergeWithObserver<T> parent;

            public OtherSingleObserver(ObservableMergeWithSingle.MergeWithObserver<T> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable2 d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(T t) {
                parent.onOtherSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                parent.onOtherError(e);
            }
        }
    }
}
