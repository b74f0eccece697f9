/*
 * Turns each upstream value into an Iterable and emits the elements of each one in order, under
 * downstream demand. subscribeActual handles a Supplier source directly: it maps the single value
 * and hands the iterator to FromIterable. Any other source gets a FlatMapIterableObserver, which
 * buffers source values in a queue, either its own or the fused upstream. The observer's drain
 * loop is guarded by the atomic counter from BasicQueueSubscription and is where queued values are
 * polled, mapped, iterated and emitted. Each fully used source value counts toward replenishment,
 * and a new batch is requested from upstream once limit values are used.
 */
package com.tormeria;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapIterable<T, R> extends AbstractFlowableWithUpstream<T, R> {

    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    public final int prefetch;

    public FlatMapIterable(ObservableSource<T> source,
                           ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper, int prefetch) {
        super(source);
        this.mapper = mapper;
        this.prefetch = prefetch;
    }

    /**
     * Returns the observer that subscribeActual uses for non-Supplier sources, without subscribing
     * it to anything.
     */
    public static <T, R> Subscriber<T> createObserver(
            Subscriber<? super R> s,
            ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper,
            int prefetch) {
        return new FlatMapIterableObserver<T, R>(s, mapper, prefetch);
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        ObservableSource<T> source = this.source;

        // A source holding a single value is mapped directly.
        if (source instanceof Supplier) {
            T t;

            try {
                // If get throws, the subscriber is ended with that error before any element is
                // produced.
                t = ((Supplier<T>) source).get();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, s);
                return;
            }

            // A null value is treated as an empty source: the subscriber completes without the
            // mapper being called.
            if (t == null) {
                EmptySubscription.complete(s);
                return;
            }
            Iterator<? extends R> it;

            try {
                // If mapper or iterator() throws, the subscriber receives the error. Otherwise,
                // emitting the iterator's elements is left to FromIterable.
                it = mapper.apply(t).iterator();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, s);
                return;
            }

            FromIterable.subscribe(s, it);
            return;
        }
        source.subscribe(new FlatMapIterableObserver<T, R>(s, mapper, prefetch));
    }

    public static final class FlatMapIterableObserver<T, R>
            extends BasicQueueSubscription<R>
            implements FlowableSubscriber<T> {

        public static final long serialVersionUID = -3096000382929934955L;

        public final Subscriber<? super R> downstream;

        public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

        public final int prefetch;

        /**
         * Replenish threshold, equal to prefetch minus a quarter of it. For example, prefetch 128
         * gives 128 - 32 = 96, so after 96 source values are used, 96 more are requested.
         */
        public final int limit;

        /**
         * Holds errors added with ExceptionUtil.addThrowable. Downstream receives what
         * ExceptionUtil.terminate returns from it.
         */
        public final AtomicReference<Throwable> error;

        /**
         * Outstanding downstream demand. request adds to it with addCap, and drain subtracts what
         * it emitted.
         */
        public final AtomicLong requested;

        public Subscription upstream;

        /**
         * Source values waiting to be mapped. In fused modes this is the upstream itself;
         * otherwise it is an SpscArrayQueue sized prefetch.
         */
        public SimpleQueue<T> queue;

        public volatile boolean cancelled;

        public volatile boolean done;

        /**
         * Iterator being emitted. It is kept across drain calls, so a partly emitted Iterable
         * resumes where it stopped when more demand arrives.
         */
        public Iterator<? extends R> current;

        /**
         * Source values fully used since the last replenishing request; produced resets it to 0
         * when it reaches limit.
         */
        public int consumed;

        /**
         * 0 when the upstream is not fused; otherwise the mode that requestFusion returned.
         */
        public int sourceMode;

        public FlatMapIterableObserver(Subscriber<? super R> actual,
                                       ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper, int prefetch) {
            this.downstream = actual;
            this.mapper = mapper;
            this.prefetch = prefetch;
            this.limit = prefetch - (prefetch >> 2);
            this.error = new AtomicReference<Throwable>();
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                if (s instanceof QueueSubscription2) {
                    QueueSubscription2<T> qs = (QueueSubscription2<T>) s;

                    // Mode 1 is synchronous fusion, mode 2 asynchronous.
                    int m = qs.requestFusion(3);

                    if (m == 1) {
                        sourceMode = m;
                        queue = qs;
                        // A synchronously fused queue already holds every value, so the source
                        // counts as done at once and is never asked for more.
                        done = true;

                        downstream.onSubscribe(this);
                        return;
                    }
                    if (m == 2) {
                        sourceMode = m;
                        queue = qs;

                        downstream.onSubscribe(this);

                        // Async fusion still needs upstream demand. The upstream fills the shared
                        // queue, and onNext skips the offer and only triggers drain.
                        s.request(prefetch);
                        return;
                    }
                }
                // Without fusion, values are copied into a bounded queue of size prefetch.
                // Upstream is asked for exactly that many up front.
                queue = new SpscArrayQueue<T>(prefetch);

                downstream.onSubscribe(this);

                s.request(prefetch);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Only mode 0 offers values. A full queue means upstream sent more than was requested,
            // which ends the stream with MissingRequestsException.
            if (sourceMode == 0 && !queue.offer(t)) {
                onError(new MissingRequestsException("Queue is full"));
                return;
            }
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // An error that arrives after termination, or one that addThrowable refuses, goes to
            // RxJavaPlugins.onError instead of downstream.
            if (done || !ExceptionUtil.addThrowable(error, t)) {
                RxJavaPlugins.onError(t);
                return;
            }
            // done is set only after the error is stored. checkTerminated reads done and then the
            // error, so drain cannot mistake this for a plain completion.
            done = true;
            drain();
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
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // Demand is added with BackpressureHelper.addCap, then drain emits against it. A
                // value of n that validate rejects changes nothing.
                BackpressureHelper.addCap(requested, n);
                drain();
            }
        }


        public void drain() {
            // Work-in-progress guard: only the call that moves the counter up from 0 runs the
            // loop. Other calls just raise the counter, so the running loop goes round again.
            if (getAndIncrement() != 0) {
                return;
            }

            // Counts the drain calls this pass has accounted for. Subtracting it at the end gives
            // 0 only if no new call arrived in the meantime.
            int missed = 1;

            Subscriber<? super R> actual = downstream;
            SimpleQueue<T> queue = this.queue;
            // Synchronous fusion never requests from upstream, so replenishment is off in that
            // mode.
            boolean replenish = sourceMode != 1;

            Iterator<? extends R> it = this.current;

            for (; ; ) {

                if (it == null) {
                    // done is read before poll. If it was already true and poll then returns null,
                    // no more values can arrive, so completing is correct.
                    boolean d = done;

                    T v;

                    try {
                        v = queue.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        // A failing poll cancels upstream and delivers the error at once, even
                        // when downstream has no demand.
                        upstream.cancel();
                        ExceptionUtil.addThrowable(error, ex);
                        ex = ExceptionUtil.terminate(error);
                        current = null;
                        queue.clear();
                        actual.onError(ex);
                        return;
                    }

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, actual, queue)) {
                        return;
                    }

                    if (!empty) {
                        Iterator<? extends R> iterator;
                        boolean b;

                        try {
                            iterator = mapper.apply(v).iterator();

                            b = iterator.hasNext();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            upstream.cancel();
                            ExceptionUtil.addThrowable(error, ex);
                            ex = ExceptionUtil.terminate(error);
                            actual.onError(ex);
                            return;
                        }

                        // An empty Iterable emits nothing but still counts as a consumed source
                        // value, and the loop moves to the next one.
                        if (!b) {
                            produced(replenish);
                            continue;
                        }
                        this.current = iterator;
                        it = iterator;
                    }
                }

                if (it != null) {
                    // Emits at most r elements. When r is Long.MAX_VALUE, demand is treated as
                    // unbounded and is never decreased.
                    long r = requested.get();
                    long e = 0;

                    while (e != r) {
                        // empty is passed as false, so only cancellation or a stored error can
                        // stop emission here. Completion waits until the iterator runs out.
                        if (checkTerminated(done, false, actual, queue)) {
                            return;
                        }

                        R w;

                        try {
                            w = it.next();

                            // A null element is turned into an error by the catch below, and
                            // iteration stops there.
                            Objects.requireNonNull(w, "The iterator returned a null value");
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            current = null;
                            upstream.cancel();
                            ExceptionUtil.addThrowable(error, ex);
                            ex = ExceptionUtil.terminate(error);
                            actual.onError(ex);
                            return;
                        }

                        actual.onNext(w);

                        // Checked again after onNext, because downstream may cancel or upstream
                        // may fail while the element is being delivered.
                        if (checkTerminated(done, false, actual, queue)) {
                            return;
                        }

                        e++;

                        boolean b;

                        try {
                            b = it.hasNext();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            current = null;
                            upstream.cancel();
                            ExceptionUtil.addThrowable(error, ex);
                            ex = ExceptionUtil.terminate(error);
                            actual.onError(ex);
                            return;
                        }

                        // The Iterable is finished: the source value counts as consumed, and the
                        // next one is pulled from the queue.
                        if (!b) {

                            produced(replenish);

                            current = null;
                            it = null;
                            break;
                        }
                    }

                    // Completes even when demand is used up. For example, with r = 2 and a final
                    // Iterable of 2 elements, e reaches 2, it becomes null and the queue is empty,
                    // so onComplete is sent without another request.
                    if (e == r && checkTerminated(done, queue.isEmpty() && it == null, actual, queue)) {
                        return;
                    }

                    // Subtracts what was emitted; unbounded demand stays at Long.MAX_VALUE.
                    if (e != 0L && r != Long.MAX_VALUE) {
                        requested.addAndGet(-e);
                    }

                    // The current iterator is exhausted: move on to the next queued item.
                    if (it == null) {
                        continue;
                    }
                }

                // Loops again if drain was called while this pass was running.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Counts one fully used source value. Every limit values it requests limit more from
         * upstream: with limit 96, the 96th call resets consumed and requests 96.
         */
        public void produced(boolean replenish) {
            if (replenish) {
                int p = consumed + 1;
                if (p == limit) {
                    consumed = 0;
                    upstream.request(p);
                } else {
                    consumed = p;
                }
            }
        }

        /**
         * Returns true when the loop must stop. On cancel it clears the state without signalling.
         * Once done, a stored error is delivered even if items remain, while completion also needs
         * empty to be true.
         */
        public boolean checkTerminated(boolean d, boolean empty, Subscriber<?> actual, SimpleQueue<?> queue) {
            if (cancelled) {
                current = null;
                queue.clear();
                return true;
            }
            if (d) {
                Throwable ex = error.get();
                if (ex != null) {
                    ex = ExceptionUtil.terminate(error);
                    current = null;
                    queue.clear();
                    actual.onError(ex);
                    return true;
                } else
                if (empty) {
                    actual.onComplete();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();

                // The queue is cleared here only if no drain is running; a running drain sees
                // cancelled and clears it in checkTerminated. The increment is never undone, so
                // any later drain call returns at once.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Only synchronous fusion is offered downstream, and only when the upstream itself is
            // synchronously fused. Any other request gets 0.
            if ((mode & 1) != 0 && sourceMode == 1) {
                return 1;
            }
            return 0;
        }

        /**
         * Fused pull path. It maps queued values until one gives a non-empty iterator, then
         * returns that iterator's next element, or null when the queue runs dry. It does not
         * replenish, since this path exists only with a synchronous upstream.
         */
        @Override
        @Nullable2
        public R poll() throws Throwable {
            Iterator<? extends R> it = current;

            for (; ; ) {
                if (it == null) {
                    T v = queue.poll();
                    if (v == null) {
                        return null;
                    }
                    it = mapper.apply(v).iterator();

                    if (it.hasNext()) {
                        current = it;
                        break;
                    }
                    it = null;
                } else {
                    break;
                }
            }

            R r = Objects.requireNonNull(it.next(), "The iterator returned a null value");
            // current is cleared as soon as the iterator is exhausted, so isEmpty then depends
            // only on the queue.
            if (!it.hasNext()) {
                current = null;
            }
            return r;
        }

        @Override
        public boolean isEmpty() {
            return current == null && queue.isEmpty();
        }

        @Override
        public void clear() {
            current = null;
            queue.clear();
        }
    }
}
