/*
 * Maps each upstream item to a single-value source, runs those sources concurrently and merges
 * their results into one backpressured stream. FlatMapSingle only places a FlatMapSingleSubscriber
 * between source and subscriber. That subscriber asks upstream for up to maxConcurrency items,
 * subscribes one InnerSingleObserver per item, and sends each result either straight downstream or
 * into a shared queue. Its own AtomicInteger value serializes emission: the caller that lifts it
 * from 0 runs drainLoop, and other callers only increment it so the running drain loops again. The
 * stream ends once upstream and every inner are done and the queue is empty, or at an error.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingle<T, R> extends AbstractFlowableWithUpstream<T, R>  {

    /**
     * A null result or a throw from the mapper cancels upstream and fails the stream.
     */
    public final ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper;

    /**
     * When false, the first error disposes every running inner and ends the stream; when true,
     * errors are held until all work finishes.
     */
    public final boolean delayError;

    /**
     * Integer.MAX_VALUE means unbounded: upstream gets one unbounded request and no replenishing
     * requests.
     */
    public final int maxConcurrency;

    public FlatMapSingle(
            ObservableSource<T> source,
            ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper,
            boolean delayError, int maxConcurrency) {
        super(source);
        this.mapper = mapper;
        this.delayError = delayError;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        source.subscribe(new FlatMapSingleSubscriber<T, R>(s, mapper, delayError, maxConcurrency));
    }

    public static final class FlatMapSingleSubscriber<T, R> extends AtomicInteger
            implements FlowableSubscriber<T>, Subscription {

        public static final long serialVersionUID = 8600231336733376951L;

        public final Subscriber<? super R> downstream;

        public final ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper;

        /**
         * Holds every inner observer still running, so cancel or an eager error can dispose them
         * together.
         */
        public final CompositeDisposable set;

        /**
         * Downstream demand not yet met; a value that arrives while this is zero goes to the
         * queue.
         */
        public final AtomicLong requested;

        public final AtomicThrowable errors;

        public final boolean delayErrors;

        public final int maxConcurrency;

        /**
         * Starts at 1 for upstream itself and gains one per inner in flight; reaching 0 means no
         * further value can arrive.
         */
        public final AtomicInteger active;

        /**
         * Created lazily by the first value that cannot be emitted directly.
         */
        public final AtomicReference<SpscLinkedArrayQueue<R>> current;

        public Subscription upstream;

        public volatile boolean cancelled;

        public FlatMapSingleSubscriber(Subscriber<? super R> actual,
                                ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper,
                                boolean delayErrors, int maxConcurrency) {
            downstream = actual;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.maxConcurrency = maxConcurrency;
            this.requested = new AtomicLong();
            this.set = new CompositeDisposable();
            this.errors = new AtomicThrowable();
            this.active = new AtomicInteger(1);
            this.current = new AtomicReference<>();
        }

        public void clearCurrent() {
            SpscLinkedArrayQueue<R> q = current.get();
            if (q != null) q.clear();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);

                // Example with maxConcurrency 4: exactly 4 items are requested up front. One more
                // is requested only after each emitted result, or after each failed inner when
                // errors are delayed, so at most 4 inners are in flight.
                int mc = maxConcurrency;
                if (mc == Integer.MAX_VALUE) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.request(mc);
                }
            }
        }

        @Override
        public void onNext(T t) {
            ValueSource<? extends R> source;

            try {
                source = Objects.requireNonNull(mapper.apply(t),
                        "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                // Fatal errors are rethrown; other failures cancel upstream so no more items
                // arrive, then go through onError.
                Exceptions.throwIfFatal(ex);
                upstream.cancel();
                onError(ex);
                return;
            }

            // The count is raised before subscribing, so an inner that finishes synchronously
            // cannot bring active to 0 too early.
            active.getAndIncrement();

            InnerSingleObserver inner = new InnerSingleObserver();
            if (!cancelled && set.add(inner)) {
                source.subscribeTo(inner);
            }
        }

        @Override
        public void onError(Throwable t) {
            active.decrementAndGet();
            if (errors.tryAddThrowable(t)) {
                if (!delayErrors) {
                    // Eager mode stops all running inners at once, and drain then reports the
                    // error.
                    set.dispose();
                }
                drain();
            }
        }

        @Override
        public void onComplete() {
            active.decrementAndGet();
            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validateRequest(n)) {
                BackpressureHelper.addCap(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            // The flag is set first, so a drain already running stops at its next check and clears
            // the queue.
            cancelled = true;
            upstream.cancel();
            set.dispose();
            errors.tryTerminateAndReport();
        }

        public SpscLinkedArrayQueue<R> getOrCreateQueue() {
            SpscLinkedArrayQueue<R> q = current.get();
            if (q != null) {
                return q;
            }
            q = new SpscLinkedArrayQueue<>(ObservableSource.bufferSize());
            // Two inners may race here; the loser drops its new queue and uses the winner's.
            if (current.compareAndSet(null, q)) {
                return q;
            }
            return current.get();
        }

        public void innerError(
                FlatMapSingleSubscriber<T, R>.InnerSingleObserver inner, Throwable e) {
            set.delete(inner);
            if (errors.tryAddThrowable(e)) {
                if (!delayErrors) {
                    upstream.cancel();
                    set.dispose();
                } else
                if (maxConcurrency != Integer.MAX_VALUE) {
                    // In delay mode, the failed inner's slot is refilled with one new upstream
                    // item.
                    upstream.request(1);
                }
                active.decrementAndGet();
                drain();
            }
        }

        public void innerSuccess(
                FlatMapSingleSubscriber<T, R>.InnerSingleObserver inner, R value) {
            set.delete(inner);
            // Fast path: taking the counter from 0 to 1 gives this thread the exclusive right to
            // call downstream.onNext.
            if (get() == 0 && compareAndSet(0, 1)) {
                // True when upstream is done and this was the last inner.
                boolean last = active.decrementAndGet() == 0;

                if (requested.get() != 0) {
                    downstream.onNext(value);

                    SpscLinkedArrayQueue<R> q = current.get();
                    if (last && (q == null || q.isEmpty())) {
                        errors.tryTerminateConsumer(downstream);
                        return;
                    }
                    BackpressureHelper.subtractCap(requested, 1);

                    if (maxConcurrency != Integer.MAX_VALUE) {
                        upstream.request(1L);
                    }
                } else {
                    SpscLinkedArrayQueue<R> q = getOrCreateQueue();

                    // Inners can finish on different threads while the queue expects one producer,
                    // so offers are serialized on the queue itself; polling happens only inside
                    // drainLoop.
                    synchronized (q) {
                        q.offer(value);
                    }
                }
                // A nonzero value means other signals arrived meanwhile, and drainLoop handles
                // them starting from its missed count of 1.
                if (decrementAndGet() == 0) {
                    return;
                }
                drainLoop();
                return;
            }

            SpscLinkedArrayQueue<R> q = getOrCreateQueue();

            synchronized (q) {
                q.offer(value);
            }
            active.decrementAndGet();
            // If a drain is already running, this increment makes it loop again and pick the value
            // up.
            if (getAndIncrement() != 0) {
                return;
            }
            drainLoop();
        }

        public void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        /**
         * Example with maxConcurrency 2 and a demand of 1: the first result is emitted directly
         * and the second is queued. A later request(1) lands here, emits the queued value, lowers
         * requested to 0 and asks upstream for one more item.
         */
        public void drainLoop() {
            Subscriber<? super R> a = downstream;
            AtomicInteger n = this.active;
            AtomicReference<SpscLinkedArrayQueue<R>> qr = current;

            int missed = 1;

            for (;;) {

                long r = requested.get();
                long e = 0L;

                // Emits queued values until demand r is used up or the queue runs dry.
                while (e != r) {
                    if (cancelled) {
                        clearCurrent();
                        return;
                    }

                    if (!delayErrors) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            clearCurrent();
                            errors.tryTerminateConsumer(a);
                            return;
                        }
                    }

                    // Active is read before polling: if it is already 0, every inner has queued
                    // its value, so an empty poll proves nothing more will come.
                    boolean empty = n.get() == 0;

                    SpscLinkedArrayQueue<R> q = qr.get();
                    R v = q != null ? q.poll() : null;

                    boolean vempty = v == null;

                    if (empty && vempty) {
                        errors.tryTerminateConsumer(a);
                        return;
                    }

                    if (vempty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // Demand is used up, but the stream still ends now if nothing more can come,
                // without waiting for another request.
                if (e == r) {
                    if (cancelled) {
                        clearCurrent();
                        return;
                    }

                    if (!delayErrors) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            clearCurrent();
                            errors.tryTerminateConsumer(a);
                            return;
                        }
                    }

                    boolean empty = n.get() == 0;

                    SpscLinkedArrayQueue<R> q = qr.get();

                    empty = empty && (q == null || q.isEmpty());

                    if (empty) {
                        errors.tryTerminateConsumer(a);
                        return;
                    }
                }

                if (e != 0) {
                    // Emitted values count against demand, and with bounded concurrency each one
                    // frees a slot that is refilled from upstream.
                    BackpressureHelper.subtractCap(requested, e);
                    if (maxConcurrency != Integer.MAX_VALUE) {
                        upstream.request(e);
                    }
                }

                // Subtracts the signals already handled; any that arrived during this pass leave a
                // nonzero count and run the loop again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        /**
         * Non-static so it reports back through the enclosing subscriber; it stores its own
         * Disposable2 so the set can dispose it.
         */
        public final class InnerSingleObserver
                extends AtomicReference<Disposable2>
                implements SingleObserver3<R>, Disposable2  {

            public static final long serialVersionUID = -502562646270949838L;

            @Override
            public void onSubscribe(Disposable2 d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(R t) {
                innerSuccess(this, t);
            }

            @Override
            public void onError(Throwable e) {
                innerError(this, e);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper.isDisposed(get());
            }

            @Override
            public void dispose() {
                DisposableHelper.dispose(this);
            }
        }
    }
}
