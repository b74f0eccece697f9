/*
 * Forwards every item of the main source and the single value of a SingleSource to one downstream
 * emitter, subscribing to both at once. Calls from either side are serialized by the AtomicInteger
 * work counter of ConcatWithSingleObserver. The caller that raises the counter from zero emits
 * directly or runs drainLoop, while the others leave values in the queue or the item field. The
 * downstream completes only after the main source is done, the queue is empty and the single's
 * value has been emitted. The first error from either side cancels the other side and is passed
 * downstream.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableConcatWithSingle<T> extends AbstractObservable<T, T> {

    public final SingleSource<? extends T> other;

    public ObservableConcatWithSingle(Publisher<T> source, SingleSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> observer) {
        // The downstream receives the parent as its disposable before either source is subscribed,
        // so it can cancel both. The main source is subscribed before the single.
        ConcatWithSingleObserver<T> parent = new ConcatWithSingleObserver<>(observer);
        observer.onSubscribe(parent);
        source.subscribe(parent);
        other.subscribe(parent.otherObserver);
    }

    /**
     * The inherited integer counts pending emission requests; only the caller that moves it off
     * zero delivers to the downstream.
     */
    public static final class ConcatWithSingleObserver<T> extends AtomicInteger implements FlowableEmitter<T>, Disposable3 {

        public static final long serialVersionUID = -4592979584110982903L;

        /**
         * state is 0 until the single succeeds, STATE_ITEM while its value waits in item, and
         * STATE_DONE once that value has been emitted.
         */
        public static final int STATE_ITEM = 1;
        public static final int STATE_DONE = 2;

        public final FlowableEmitter<? super T> downstream;
        public final AtomicReference<Disposable2> mainDisposable;
        public final OtherObserver<T> otherObserver;
        public final ErrorCollector errors;
        public volatile PollableQueue<T> queue;
        public T item;
        public volatile boolean disposed;
        public volatile boolean mainDone;
        public volatile int state;

        public ConcatWithSingleObserver(FlowableEmitter<? super T> downstream) {
            this.downstream = downstream;
            this.mainDisposable = new AtomicReference<>();
            this.otherObserver = new OtherObserver<>(this);
            this.errors = new ErrorCollector();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(mainDisposable.get());
        }

        @Override
        public void dispose() {
            disposed = true;
            DisposableHelper2.dispose(mainDisposable);
            DisposableHelper2.dispose(otherObserver);
            // Buffered values are cleared here only if no drain is running. Otherwise the running
            // drainLoop sees disposed and clears them.
            if (getAndIncrement() == 0) {
                queue = null;
                item = null;
            }
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(mainDisposable, d);
        }

        @Override
        public void onNext(T t) {
            // Fast path: with the counter at zero, the item goes straight downstream. If another
            // call arrived meanwhile, the counter stays above zero and this thread drains that
            // work.
            if (compareAndSet(0, 1)) {
                downstream.onNext(t);
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                // Slow path: the item is queued, and only the caller that found the counter at
                // zero goes on to drain.
                PollableQueue<T> q = getOrCreateQueue();
                q.offer(t);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        @Override
        public void onError(Throwable e) {
            // Errors the collector refuses are routed to RxJavaPlugins instead of the downstream.
            if (errors.addThrowable(e)) {
                DisposableHelper2.dispose(otherObserver);
                tryDrain();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            mainDone = true;
            tryDrain();
        }

        public void tryDrain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        public void drainLoop() {
            FlowableEmitter<? super T> observer = downstream;
            // missed starts at the one unit this caller added and is subtracted once no work is
            // left. A nonzero remainder means more calls arrived, so the loop runs again.
            int missed = 1;
            for (;;) {
                if (disposed) {
                    item = null;
                    queue = null;
                    return;
                }

                if (errors.get() != null) {
                    item = null;
                    queue = null;
                    observer.onError(errors.terminate());
                    return;
                }

                // the single's value is emitted once, before the queued items that follow it
                int s = state;
                if (s == STATE_ITEM) {
                    T v = item;
                    item = null;
                    state = STATE_DONE;
                    observer.onNext(v);
                    s = STATE_DONE;
                }
                boolean d = mainDone;
                PollableQueue<T> q = queue;
                T v = q != null ? q.poll() : null;
                boolean empty = v == null;
                // Completion needs all three conditions: main finished, nothing polled and the
                // single's value already sent. A single that never succeeds keeps the stream open.
                if (d && empty && s == STATE_DONE) {
                    queue = null;
                    observer.onComplete();
                    return;
                }
                if (empty) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    observer.onNext(v);
                }
            }
        }

        public PollableQueue<T> getOrCreateQueue() {
            PollableQueue<T> q = queue;
            if (q == null) {
                q = new UnboundedQueue<>(Publisher.bufferSize());
                queue = q;
            }
            return q;
        }

        public void otherSuccess(T value) {
            // With the counter at zero, the value is emitted at once, and the drain that follows
            // delivers queued items and checks for completion. Otherwise the value is parked in
            // item for the running drainer.
            if (compareAndSet(0, 1)) {
                downstream.onNext(value);
                state = STATE_DONE;
            } else {
                item = value;
                state = STATE_ITEM;
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public void otherError(Throwable e) {
            if (errors.addThrowable(e)) {
                DisposableHelper2.dispose(mainDisposable);
                tryDrain();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        public static final class OtherObserver<T> extends AtomicReference<Disposable2> implements SingleObserver2<T> {

            public static final long serialVersionUID = -2935427570954647017L;

            public final ConcatWithSingleObserver<T> parent;

            public OtherObserver(ConcatWithSingleObserver<T> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable3 d) {
                DisposableHelper2.setOnce(this, d);
            }

            @Override
            public void onSuccess(T value) {
                parent.otherSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                parent.otherError(e);
            }
        }
    }
}
