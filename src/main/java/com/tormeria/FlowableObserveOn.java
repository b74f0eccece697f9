/*
 * Moves every signal from an upstream Flowable2 onto a Scheduler worker, so downstream receives
 * onNext, onError and onComplete on that worker's thread. subscribeActual creates one worker per
 * subscription and wraps the subscriber in ObserveOnConditionalSubscriber or ObserveOnSubscriber.
 * Both extend BaseObserveOnSubscriber, which buffers items in a queue, tracks downstream demand in
 * requested, and uses its inherited counter as a gate so only one drain runs at a time. Upstream
 * signals, request and cancel only record state and call trySchedule. The drain picked in run then
 * emits items, refills upstream in batches of limit, and ends with a terminal signal and worker
 * disposal.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableObserveOn<T> extends AbstractFlowableWithUpstream2<T, T>
 {

    public final Scheduler scheduler;

    /**
     * When true, an upstream error waits until every buffered item has been emitted. When false, a
     * drain delivers the error as soon as it sees done and drops what is still buffered.
     */
    public final boolean delayError;

    /**
     * Sets the first upstream request, the capacity of the queue created in onSubscribe, and the
     * limit derived from it.
     */
    public final int bufferSize;

    public FlowableObserveOn(Flowable2<T> source, Scheduler scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // Each subscriber gets its own worker, so its drains stay serialized on that worker. The
        // subscriber disposes the worker when it terminates or is cancelled.
        Scheduler.Worker w = scheduler.createWorker();

        // A conditional subscriber gets the variant that calls tryOnNext, so items it rejects do
        // not use up its demand.
        if (s instanceof ConditionalSubscriber3) {
            source.subscribe(new ObserveOnConditionalSubscriber<T>(
                    (ConditionalSubscriber3<? super T>)s, w, delayError, bufferSize));
        } else {
            source.subscribe(new ObserveOnSubscriber<T>(s, w, delayError, bufferSize));
        }
    }

    
    /**
     * The counter inherited from QueueSubscription, read through get, getAndIncrement and
     * addAndGet, counts drain requests. The caller that raises it from 0 schedules run. Every
     * later caller only bumps it, which makes the running drain loop once more before it exits.
     */
    public abstract static class BaseObserveOnSubscriber<T> extends QueueSubscription<T>
    implements FlowableSubscriber2<T>, Runnable {
        public static final long serialVersionUID = -8241002408341274697L;

        public final Scheduler.Worker worker;
        public final boolean delayError;
        public final int bufferSize;
        /**
         * Outstanding downstream demand, added to by request through BackpressureHelper.addCap.
         * drainAsync treats Long.MAX_VALUE as unbounded and never lowers it.
         */
        public final AtomicLong requested;
        /**
         * Holds either the SpscArrayQueue created in onSubscribe or, when upstream accepted
         * fusion, the upstream subscription itself.
         */
        public Queue2<T> queue;
        public Subscription upstream;
        /**
         * Set by cancel and on every terminal path, so the first test in checkTerminated also
         * stops any drain that runs after termination.
         */
        public volatile boolean cancelled;
        /**
         * Written on the upstream thread and read on the drain thread. onError stores error before
         * setting done, so a drain that sees done also sees the error.
         */
        public volatile boolean done;
        public Throwable error;
        // 0: not fused, 1: synchronous fusion, 2: asynchronous fusion
        public int sourceMode;
        /**
         * In drainAsync and poll, this counts items taken since the last upstream refill. In
         * drainSync it is the running total of emitted items, which is compared directly with
         * requested.
         */
        public long consumed;
        /**
         * True once downstream has taken asynchronous fusion. From then on run only signals
         * availability, and downstream pulls the items itself through poll.
         */
        public boolean outputFused;

        public BaseObserveOnSubscriber(Scheduler.Worker worker, boolean delayError, int bufferSize) {
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
            this.requested = new AtomicLong();
            // The refill threshold is three quarters of bufferSize. For example, bufferSize 128
            // gives 128 - 32 = 96, so upstream is asked for 96 more once 96 items have been taken.
            this.limit = bufferSize - (bufferSize >> 2);
        }

        
        public final int limit;

        
        /**
         * Decides whether a drain must stop. When cancelled, it clears the queue and returns true.
         * When d shows upstream is done, it emits the terminal event, disposes the worker and
         * returns true. With delayError, a finished upstream ends only once empty is also true, so
         * buffered items go first. Without delayError, an error ends the stream at once and drops
         * the buffer, while completion still waits for empty. cancelled is set before signalling,
         * so any later drain returns at the first check.
         */
        public final boolean checkTerminated(boolean d, boolean empty, Subscriber<?> a) {
            if (cancelled) {
                clear();
                return true;
            }
            if (d) {
                if (delayError) {
                    if (empty) {
                        cancelled = true;
                        Throwable e = error;
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onComplete();
                        }
                        worker.dispose();
                        return true;
                    }
                } else {
                    Throwable e = error;
                    if (e != null) {
                        cancelled = true;
                        clear();
                        a.onError(e);
                        worker.dispose();
                        return true;
                    } else
                    if (empty) {
                        cancelled = true;
                        a.onComplete();
                        worker.dispose();
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Stops upstream and the worker. The queue is cleared here only when no drain holds the
         * counter (it was 0); otherwise clearing is left to the drain that holds it. The increment
         * leaves the counter above zero, so trySchedule cannot schedule again afterwards. The
         * queue is not cleared when output is fused, because downstream does the polling then.
         */
        @Override
        public final void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();
                worker.dispose();

                if (!outputFused && getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public final void clear() {
            queue.clear();
        }

        /**
         * Once fused, run goes to drainFused and downstream takes items through poll, so this
         * class never passes real values to onNext.
         */
        @Override
        public final int requestFusion(int mode) {
            // only asynchronous fusion (2) is offered downstream
            if ((mode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            return 0;
        }

        @Override
        public final boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public final void onComplete() {
            // Only the first terminal signal counts. The drain delivers completion after the
            // buffered items, or according to delayError.
            if (!done) {
                done = true;
                trySchedule();
            }
        }

        @Override
        public final void onError(Throwable t) {
            // A terminal signal that arrives after done is sent to RxJavaPlugins2.onError, not
            // downstream.
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            error = t;
            done = true;
            trySchedule();
        }

        /**
         * In async fusion mode the argument carries nothing useful, because upstream keeps the
         * data in its own queue, so this call only schedules a drain.
         */
        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }
            if (sourceMode == 2) {
                trySchedule();
                return;
            }
            // If offer refuses the item, upstream is cancelled and an error is recorded as the
            // terminal state before the drain is scheduled.
            if (!queue.offer(t)) {
                upstream.cancel();
                error = new AppException("Queue is full?!");
                done = true;
            }
            trySchedule();
        }

        /**
         * Only the caller that raises the counter from 0 schedules run on the worker. Every other
         * call just adds one, so the active drain does another pass.
         */
        public final void trySchedule() {
            if (getAndIncrement() != 0) {
                return;
            }
            worker.schedule(this);
        }

        @Override
        public final void request(long n) {
            // validate filters out invalid amounts. Valid demand is added, then a drain is
            // triggered so buffered items can flow.
            if (SubscriptionHelper2.validate(n)) {
                BackpressureHelper.addCap(requested, n);
                trySchedule();
            }
        }

        @Override
        public final void run() {
            // Output fusion is checked first, then synchronous upstream fusion. Otherwise
            // drainAsync runs; it serves both the own queue and async upstream fusion.
            if (outputFused) {
                drainFused();
            } else
            if (sourceMode == 1) {
                drainSync();
            } else {
                drainAsync();
            }
        }

        public abstract void drainAsync();

        public abstract void drainSync();

        public abstract void drainFused();
    }

    /**
     * Variant for a plain Subscriber, where every emitted item counts against demand.
     */
    public static final class ObserveOnSubscriber<T> extends BaseObserveOnSubscriber<T>
    implements FlowableSubscriber2<T> {
        public static final long serialVersionUID = -4547113800637756442L;

        public final Subscriber<? super T> downstream;

        public ObserveOnSubscriber(Subscriber<? super T> actual,
                Scheduler.Worker worker, boolean delayError, int bufferSize) {
            super(worker, delayError, bufferSize);
            this.downstream = actual;
        }

        /**
         * Tries to fuse with a FusedSubscription upstream by offering mode 7; otherwise it creates
         * its own SpscArrayQueue of bufferSize and requests that many items. queue and sourceMode
         * are set before downstream.onSubscribe, because downstream may request inside that call
         * and start a drain that reads them.
         */
        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(this.upstream, s)) {
                this.upstream = s;
                if (s instanceof FusedSubscription) {
                    @SuppressWarnings("unchecked")
                    FusedQueue f = (FusedSubscription<T>) s;
                    // 7: synchronous or asynchronous fusion across a thread boundary
                    int m = f.requestFusion(7);
                    if (m == 1) {
                        sourceMode = 1;
                        queue = f;
                        // In sync mode a null from poll marks the end of data. The source
                        // therefore counts as already done, and nothing is ever requested
                        // upstream.
                        done = true;

                        downstream.onSubscribe(this);
                        return;
                    }
                    if (m == 2) {
                        sourceMode = 2;
                        queue = f;

                        downstream.onSubscribe(this);

                        // Async fusion still needs demand, because upstream fills its own queue
                        // only as far as it was asked.
                        s.request(bufferSize);

                        return;
                    }
                }

                queue = new SpscArrayQueue<T>(bufferSize);

                downstream.onSubscribe(this);

                s.request(bufferSize);
            }
        }

        /**
         * Polls the synchronously fused upstream directly while demand remains. A null poll
         * completes the stream, and a poll exception cancels upstream and is sent as onError. When
         * demand runs out and the queue is already empty, the stream completes at once. For
         * example, with 3 items and request(3), all three are emitted, the loop exits with e == r,
         * and the isEmpty check completes without waiting for another request.
         */
        @Override
        public void drainSync() {
            int missed = 1;

            final Subscriber<? super T> a = downstream;
            final Queue2<T> q = queue;
            long e = consumed;

            for (;;) {

                long r = requested.get();

                while (e != r) {
                    T v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        cancelled = true;
                        upstream.cancel();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (v == null) {
                        cancelled = true;
                        a.onComplete();
                        worker.dispose();
                        return;
                    }

                    a.onNext(v);

                    e++;
                }

                if (cancelled) {
                    return;
                }

                if (q.isEmpty()) {
                    cancelled = true;
                    a.onComplete();
                    worker.dispose();
                    return;
                }

                // If no new trigger arrived during this pass, the counter is lowered by the passes
                // handled and the method exits at 0. Otherwise missed takes the new count and the
                // loop repeats. consumed is saved first so the next drain resumes from e.
                int w = get();
                if (missed == w) {
                    consumed = e;
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }

        /**
         * Emits queued items while demand lasts, checks termination through checkTerminated, and
         * refills upstream every limit items.
         */
        @Override
        public void drainAsync() {
            int missed = 1;

            final Subscriber<? super T> a = downstream;
            final Queue2<T> q = queue;
            long e = consumed;

            for (;;) {
                long r = requested.get();

                while (e != r) {
                    // done is read before poll. A null poll with d true then proves no item can
                    // still be pending. Reading done after poll could end the stream while a last
                    // item, offered between the two reads, is still queued.
                    boolean d = done;
                    T v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        cancelled = true;
                        upstream.cancel();
                        q.clear();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                    // Every limit items, demand is lowered by the batch and the same amount is
                    // requested upstream. With bufferSize 128, after 96 emissions requested drops
                    // by 96, upstream gets request(96), and e restarts at 0 against the new r.
                    // Unbounded demand is never lowered.
                    if (e == limit) {
                        if (r != Long.MAX_VALUE) {
                            r = requested.addAndGet(-e);
                        }
                        upstream.request(e);
                        e = 0L;
                    }
                }

                // Even with no demand left, termination is still checked, so completion or an
                // error reaches downstream without a further request.
                if (e == r) {
                    if (checkTerminated(done, q.isEmpty(), a)) {
                        return;
                    }
                }

                // Same exit protocol as drainSync; consumed keeps the partial batch count for the
                // next drain.
                int w = get();
                if (missed == w) {
                    consumed = e;
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }

        /**
         * With output fusion, downstream polls the items itself, so each pass only sends
         * onNext(null) as a wake-up. No demand is counted here, because poll does the refilling.
         * done is read before the wake-up, so the terminal event follows only a wake-up sent after
         * upstream had finished.
         */
        @Override
        public void drainFused() {
            int missed = 1;

            for (;;) {
                if (cancelled) {
                    return;
                }

                boolean d = done;

                downstream.onNext(null);

                if (d) {
                    cancelled = true;
                    Throwable e = error;
                    if (e != null) {
                        downstream.onError(e);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Called by a fused downstream. It counts taken items and requests limit more from
         * upstream whenever the count reaches limit; with bufferSize 128, the 96th poll triggers
         * request(96). A synchronously fused upstream is never asked for more.
         */
        @Override
        @ReadOnlyMarker
        public T poll() throws Exception {
            T v = queue.poll();
            if (v != null && sourceMode != 1) {
                long p = consumed + 1;
                if (p == limit) {
                    consumed = 0L;
                    upstream.request(p);
                } else {
                    consumed = p;
                }
            }
            return v;
        }
    }

    /**
     * Variant for a ConditionalSubscriber3. Items rejected by tryOnNext are dropped without using
     * demand, so items taken from upstream (produced) and items accepted downstream (consumed) are
     * counted separately.
     */
    public static final class ObserveOnConditionalSubscriber<T> extends BaseObserveOnSubscriber<T> {
        public static final long serialVersionUID = 644624475404284533L;
        
        public final ConditionalSubscriber3<? super T> downstream;
        /**
         * Items taken from upstream since the last refill, rejected ones included. drainAsync and
         * poll use it to time the limit-sized requests.
         */
        public long produced;

        public ObserveOnConditionalSubscriber(ConditionalSubscriber3<? super T> actual,
                Scheduler.Worker worker, boolean delayError, int bufferSize) {
            super(worker, delayError, bufferSize);
            this.downstream = actual;
        }

        /**
         * Same fusion negotiation as ObserveOnSubscriber.onSubscribe, handing this subscriber to
         * the conditional downstream.
         */
        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper2.validate(this.upstream, s)) {
                this.upstream = s;
                if (s instanceof FusedSubscription) {
                    @SuppressWarnings("unchecked")
                    FusedQueue f = (FusedSubscription<T>) s;
                    // 7: synchronous or asynchronous fusion across a thread boundary
                    int m = f.requestFusion(7);
                    if (m == 1) {
                        sourceMode = 1;
                        queue = f;
                        done = true;

                        downstream.onSubscribe(this);
                        return;
                    }
                    if (m == 2) {
                        sourceMode = 2;
                        queue = f;

                        downstream.onSubscribe(this);

                        s.request(bufferSize);

                        return;
                    }
                }

                queue = new SpscArrayQueue<T>(bufferSize);

                downstream.onSubscribe(this);

                s.request(bufferSize);
            }
        }

        /**
         * Like ObserveOnSubscriber.drainSync, except that e grows only when tryOnNext accepts an
         * item. For example, with request(2) and the first of three items rejected, the second and
         * third are still emitted.
         */
        @Override
        public void drainSync() {
            int missed = 1;

            final ConditionalSubscriber3<? super T> a = downstream;
            final Queue2<T> q = queue;
            long e = consumed;

            for (;;) {

                long r = requested.get();

                while (e != r) {
                    T v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        cancelled = true;
                        upstream.cancel();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (v == null) {
                        cancelled = true;
                        a.onComplete();
                        worker.dispose();
                        return;
                    }

                    if (a.tryOnNext(v)) {
                        e++;
                    }
                }

                if (cancelled) {
                    return;
                }

                if (q.isEmpty()) {
                    cancelled = true;
                    a.onComplete();
                    worker.dispose();
                    return;
                }

                int w = get();
                if (missed == w) {
                    consumed = e;
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }

        /**
         * requested is never lowered here. e is the running total of accepted items, compared with
         * r, while p counts every polled item and drives the upstream refill. Keeping the two
         * counts apart keeps upstream refilled even while downstream rejects items and uses no
         * demand.
         */
        @Override
        public void drainAsync() {
            int missed = 1;

            final ConditionalSubscriber3<? super T> a = downstream;
            final Queue2<T> q = queue;
            long e = consumed;
            long p = produced;

            for (;;) {
                long r = requested.get();

                while (e != r) {
                    boolean d = done;
                    T v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        cancelled = true;
                        upstream.cancel();
                        q.clear();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    if (a.tryOnNext(v)) {
                        e++;
                    }
                    
                    p++;
                    // bufferSize 16 gives limit 12, so after 12 polls, accepted or not, upstream
                    // receives request(12) and p restarts at 0.
                    if (p == limit) {
                        upstream.request(p);
                        p = 0L;
                    }
                }

                if (e == r) {
                    if (checkTerminated(done, q.isEmpty(), a)) {
                        return;
                    }
                }

                int w = get();
                if (missed == w) {
                    consumed = e;
                    produced = p;
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }

        /**
         * Same wake-up-only drain as ObserveOnSubscriber.drainFused.
         */
        @Override
        public void drainFused() {
            int missed = 1;

            for (;;) {
                if (cancelled) {
                    return;
                }

                boolean d = done;

                downstream.onNext(null);

                if (d) {
                    cancelled = true;
                    Throwable e = error;
                    if (e != null) {
                        downstream.onError(e);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        @ReadOnlyMarker
        public T poll() throws Exception {
            T v = queue.poll();
            if (v != null && sourceMode != 1) {
                long p = produced + 1;
                if (p == limit) {
                    produced = 0L;
                    upstream.request(p);
                } else {
                    produced = p;
                }
            }
            return v;
        }
    }
}
