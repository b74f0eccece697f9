/*
 * Moves an upstream's signals onto a Scheduler.Worker. Upstream callbacks and downstream requests
 * only record state and call schedule(); the worker then runs a drain loop that emits downstream.
 * The base class holds the queue, demand, terminal flags and an inherited work counter
 * (get/getAndIncrement/addAndGet) that keeps one drain running at a time. onSubscribe picks the
 * queue: the upstream itself when it grants sync or async fusion, otherwise a bounded array queue
 * of prefetch slots. run() then picks one of three drains. The two subclasses differ in downstream
 * type, plain or conditional.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableObserveOn2<T> extends AbstractFlowableWithUpstream<T, T> {
    public final Scheduler scheduler;
    public final boolean delayError;
    public final int prefetch;

    public FlowableObserveOn2(ObservableSource<T> source, Scheduler scheduler, boolean delayError, int prefetch) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(final Subscriber<? super T> s) {
        // Each subscription gets its own worker, which is disposed when the stream terminates or
        // is cancelled.
        Scheduler.Worker worker = scheduler.createWorker();

        // Conditional downstreams get the variant that calls tryOnNext and counts only accepted
        // items against demand.
        if (s instanceof ConditionalSubscriber2) {
            source.subscribe(new ConditionalObserveOnSubscriber<T>(
                    (ConditionalSubscriber2<? super T>) s, worker, delayError, prefetch));
        } else {
            source.subscribe(new ObserveOnSubscriber2<T>(
                    s, worker, delayError, prefetch));
        }
    }

    public abstract static class ObserveOnSubscriber<T>
            extends BasicQueueSubscription<T> implements FlowableSubscriber<T>, Runnable {

        public static final long serialVersionUID = -8241002408341274697L;

        public final Scheduler.Worker worker;

        public final boolean delayError;

        public final int prefetch;

        public final int limit;

        /**
         * Outstanding downstream demand; request() adds to it and the drain loops compare their
         * emitted count against it.
         */
        public final AtomicLong requested;

        /**
         * Assigned in onSubscribe, either to the fused upstream or to a new SpscArrayQueue; null
         * until then.
         */
        public SimpleQueue<T> queue;

        public Subscription upstream;

        public Throwable error;

        /**
         * Volatile because upstream callbacks set it on their thread while the worker reads it
         * during a drain.
         */
        public volatile boolean done;

        public volatile boolean cancelled;

        /**
         * Counter saved between drain passes so the next pass resumes from it; each subclass's
         * drain and poll give it its exact use.
         */
        public long consumed;

        /**
         * 上游融合模式：0 未融合，1 同步，2 异步
         */
        public int sourceMode;

        /**
         * Becomes true when requestFusion grants async output fusion; the downstream then polls
         * items itself and drains only send notifications.
         */
        public boolean outputFused;

        public ObserveOnSubscriber(Scheduler.Worker worker, boolean delayError, int prefetch) {
            this.worker = worker;
            this.delayError = delayError;
            this.prefetch = prefetch;
            this.requested = new AtomicLong();
            // Replenish threshold is three quarters of prefetch, rounded up: prefetch 128 gives
            // 128 - 32 = 96, so after 96 items another 96 are requested upstream; prefetch 1 gives
            // 1 - 0 = 1.
            this.limit = prefetch - (prefetch >> 2);
        }

        @Override
        public final void request(long n) {
            // Only amounts accepted by SubscriptionHelper.validate are added; a drain is then
            // scheduled so queued items can flow under the new demand.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                schedule();
            }
        }

        @Override
        public final void cancel() {
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();
                worker.dispose();

                if (!outputFused) {
                    // Winning the counter from 0 means no drain is running, so the queue is
                    // cleared here; a running drain instead sees cancelled and clears it in
                    // checkTerminated. Under output fusion the downstream owns the queue, so it is
                    // left alone.
                    if (getAndIncrement() == 0) {
                        queue.clear();
                    }
                }
            }
        }

        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }

            // In async fusion the value already sits in the upstream's own queue; onNext is only a
            // wake-up and t is ignored.
            if (sourceMode == 2) {
                schedule();
                return;
            }

            // A failed offer means upstream sent more than was requested. The stream then ends
            // with an AppException after the drain.
            if (!queue.offer(t)) {
                upstream.cancel();

                error = new AppException("Queue is full?!");
                done = true;
            }
            schedule();
        }

        @Override
        public final void onError(Throwable t) {
            // Errors that arrive after termination are not sent downstream. They go to
            // RxJavaPlugins.onError instead.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }

            // error is written before the volatile done, so a drain that reads done as true also
            // sees the error.
            error = t;
            done = true;
            schedule();
        }

        @Override
        public final void onComplete() {
            // A second onComplete, or one after onError, changes nothing.
            if (!done) {
                done = true;
                schedule();
            }
        }

        @Override
        public final void clear() {
            queue.clear();
        }

        @Override
        public final boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public final int requestFusion(int requestedMode) {
            // Only async output fusion (bit 2) is granted: requestedMode 3 returns 2, while 1
            // returns 0 and the downstream must use normal requests.
            if ((requestedMode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            return 0;
        }

        public final void schedule() {
            // Only the call that moves the counter from 0 schedules the worker; later calls just
            // increment it so the running drain loops again.
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Override
        public final void run() {
            // Output fusion is checked first because the downstream then reads the queue; sync
            // source mode has a complete queue and no further upstream signals.
            if (outputFused) {
                drainCancelled();
            } else if (sourceMode == 1) {
                drainFused();
            } else {
                drainNormal();
            }
        }

        /**
         * Drain used when the downstream polls the queue itself (output fusion).
         */
        public abstract void drainCancelled();

        /**
         * Drain for a synchronously fused upstream.
         */
        public abstract void drainFused();

        /**
         * Honor request accounting.
         */
        public abstract void drainNormal();

        /**
         * 检查是否已取消或已结束，必要时向下游发出错误或完成信号。
         */
        public final boolean checkTerminated(boolean d, boolean empty, Subscriber<?> a) {
            if (cancelled) {
                clear();
                return true;
            }
            // With delayError the terminal signal waits for an empty queue, so 3 queued items plus
            // an error give 3 onNext then onError; without it the error goes out at once and the 3
            // items are dropped.
            if (d) {
                if (delayError) {
                    if (empty) {
                        // cancelled is set before signalling, so any later drain pass or cancel()
                        // returns early and the terminal signal is sent once.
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
                    if (e != null) { // 丢掉排队的项目并发出错误
                        cancelled = true;
                        clear();
                        a.onError(e);
                        worker.dispose();
                        return true;
                    } else if (empty) {
                        cancelled = true;
                        a.onComplete();
                        worker.dispose();
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static final class ObserveOnSubscriber2<T> extends ObserveOnSubscriber<T> {

        public static final long serialVersionUID = -4547113800637756442L;

        public final Subscriber<? super T> downstream;

        public ObserveOnSubscriber2(Subscriber<? super T> actual, Scheduler.Worker worker, boolean delayError, int prefetch) {
            super(worker, delayError, prefetch);
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Only a subscription accepted by SubscriptionHelper.validate is stored and used.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                if (s instanceof QueueSubscription2) {
                    QueueSubscription2<T> f = (QueueSubscription2<T>) s;

                    // Mask 7 includes both the sync (1) and async (2) bits, so the upstream
                    // decides which fusion, if any, it grants.
                    int m = f.requestFusion(7);

                    if (m == 1) {
                        sourceMode = 1;
                        queue = f;
                        // In sync mode the fused queue already holds every value and a null poll
                        // marks the end, so done is set now and nothing is requested upstream.
                        done = true;

                        downstream.onSubscribe(this);
                        return;
                    }
                    if (m == 2) {
                        sourceMode = 2;
                        queue = f;

                        // downstream.onSubscribe comes before the upstream request so the
                        // downstream holds this subscription before any item can be drained to it.
                        downstream.onSubscribe(this);

                        // Async fusion still needs a request so the upstream starts filling its
                        // queue.
                        s.request(prefetch);

                        return;
                    }
                }

                // Upstream is asked for exactly prefetch items, so this queue can only overflow if
                // it sends more than requested.
                queue = new SpscArrayQueue<>(prefetch);

                downstream.onSubscribe(this);

                s.request(prefetch);
            }
        }

        @Override
        public void drainNormal() {
            // missed is how many schedule() calls this pass has accounted for; the loop exits only
            // when subtracting it leaves the counter at 0.
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final Subscriber<? super T> a = downstream;

            // 已产出数量
            long e = consumed;

            while (true) {
                long r = requested.get();

                // e counts items sent since the last replenish, and r is lowered by the same
                // amount at each replenish, so e != r means demand remains.
                while (e != r) {
                    // done is read before poll: if done was already true and poll then returns
                    // null, no item can still be on its way.
                    boolean d = done;

                    T t;

                    try {
                        t = q.poll();
                    } catch (Throwable ex) {
                        // A throwing poll cancels upstream, drops queued items and ends with that
                        // error, regardless of delayError.
                        Exceptions.throwIfFatal(ex);
                        cancelled = true;
                        upstream.cancel();
                        q.clear();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }

                    boolean empty = t == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(t);

                    e++;

                    // Example with limit 96: after 96 emissions 96 more are requested upstream and
                    // e restarts at 0; with a bounded r of 100, r drops to 4.
                    if (e == limit) {

                        // Long.MAX_VALUE demand counts as unbounded and is never reduced.
                        if (r != Long.MAX_VALUE) {
                            r = requested.addAndGet(-e);
                        }

                        upstream.request(e);

                        e = 0L;
                    }
                }

                // With demand used up, completion or an error can still be delivered, since
                // terminal signals need no demand.
                if (e == r) {
                    if (checkTerminated(done, q.isEmpty(), a)) {
                        return;
                    }
                }

                // If more schedule() calls arrived during this pass, loop again with the new
                // count; consumed is saved only on the path that may exit.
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
         * Output-fusion drain: onNext(null) tells the downstream to poll this queue itself, once
         * per pass. done is read before that signal, so the downstream's poll has seen every item
         * before onError or onComplete.
         */
        @Override
        public void drainCancelled() {
            int missed = 1;

            for (; ; ) {

                if (cancelled) {
                    return;
                }

                boolean d = done;

                downstream.onNext(null);

                if (d) {
                    cancelled = true;
                    Throwable ex = error;
                    if (ex != null) {
                        downstream.onError(ex);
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
         * Sync-fusion drain: a null poll means the source is finished, so it completes at once.
         * Emission is bounded only by demand and sends no upstream requests.
         */
        @Override
        public void drainFused() {
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final Subscriber<? super T> a = downstream;

            long e = consumed;

            for (; ; ) {
                long r = requested.get();

                while (e != r) {
                    T t;

                    try {
                        t = q.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        cancelled = true;
                        upstream.cancel();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }
                    // Cancellation may happen during poll or the previous onNext, so it is
                    // rechecked before t is used.
                    if (cancelled) {
                        return;
                    }
                    if (t == null) {
                        cancelled = true;

                        a.onComplete();
                        worker.dispose();
                        return;
                    }

                    a.onNext(t);
                    e++;
                }

                if (cancelled) {
                    return;
                }

                // An empty queue here means the source is exhausted, so completion goes out even
                // with no demand left.
                if (q.isEmpty()) {
                    cancelled = true;

                    a.onComplete();
                    worker.dispose();
                    return;
                }

                consumed = e;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Called by an output-fused downstream. Each non-null item counts toward the limit: with
         * limit 96 the 96th poll requests 96 more and resets the count. Sync sources are never
         * requested from.
         */
        @Nullable2
        @Override
        public T poll() throws Throwable {
            T v = queue.poll();
            if (v != null && sourceMode != 1) {
                long c = consumed + 1;
                if (c == limit) {
                    consumed = 0L;
                    upstream.request(c);
                } else {
                    consumed = c;
                }
            }
            return v;
        }
    }

    /**
     * The observe-on condition (fuseable) subscriber which will issue requests upstream on
     * the regular limit schedule and keep track of the produced items per
     * request.
     *
     * @param <T> the value type
     */
    public static final class ConditionalObserveOnSubscriber<T> extends ObserveOnSubscriber<T> {

        public static final long serialVersionUID2 = 644624475404284533L;

        public final ConditionalSubscriber2<? super T> downstream;

        /**
         * Polled items counted toward the replenish limit, kept apart from consumed, which counts
         * only items the downstream accepted.
         */
        public long producedCount;

        public ConditionalObserveOnSubscriber(
                ConditionalSubscriber2<? super T> actual, Scheduler.Worker worker, boolean delayError,
                int prefetch) {
            super(worker, delayError, prefetch);
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                if (s instanceof QueueSubscription2) {
                    QueueSubscription2<T> f = (QueueSubscription2<T>) s;
                    // 判断是否同步或异步模式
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

                        s.request(prefetch);

                        return;
                    }
                }

                queue = new SpscArrayQueue<>(prefetch);

                downstream.onSubscribe(this);

                s.request(prefetch);
            }
        }

        @Override
        public void drainNormal() {
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final ConditionalSubscriber2<? super T> a = downstream;
            // 已产出数量
            long emitted = producedCount;
            long c = consumed;

            for (; ; ) {
                // 获取剩余可执行数量
                long r = requested.get();

                // c counts accepted items against demand, so a rejected item (tryOnNext false)
                // uses none. emitted counts every polled item toward the limit: with limit 96, 96
                // polls request 96 more even if only 90 were accepted.
                while (c != r) {
                    boolean d = done;

                    T t;

                    try {
                        t = q.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        cancelled = true;
                        upstream.cancel();
                        q.clear();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }

                    boolean empty = t == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    if (a.tryOnNext(t)) {
                        c++;
                    }
                    emitted++;
                    if (emitted == limit) {
                        upstream.request(emitted);
                        emitted = 0L;
                    }
                }

                if (c == r) {
                    if (checkTerminated(done, q.isEmpty(), a)) {
                        return;
                    }
                }

                // Both counters are saved before the missed check so the next pass resumes from
                // them.
                consumed = c;
                producedCount = emitted;
                missed = addAndGet(-missed);

                if (missed == 0) {
                  break;
                }
            }
        }

        @Override
        public void drainCancelled() {
            int missed = 1;

            for (; ; ) {

                if (cancelled) {
                    return;
                }

                boolean d = done;

                // Same output-fusion signalling as in ObserveOnSubscriber2: a null onNext asks the
                // downstream to poll.
                downstream.onNext(null);

                if (d) {
                    cancelled = true;
                    Throwable ex = error;
                    if (ex != null) {
                        downstream.onError(ex);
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
         * Same as the plain sync-fusion drain, except that only accepted items use demand.
         */
        @Override
        public void drainFused() {
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final ConditionalSubscriber2<? super T> a = downstream;

            long c = consumed;

            for (; ; ) {
                long r = requested.get();

                while (c != r) {
                    T t;

                    try {
                        t = q.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        cancelled = true;
                        upstream.cancel();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }
                    if (cancelled) {
                        return;
                    }
                    if (t == null) {
                        cancelled = true;

                        a.onComplete();
                        worker.dispose();
                        return;
                    }

                    if (a.tryOnNext(t)) {
                        c++;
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

                consumed = c;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Uses producedCount, the counter drainNormal uses for replenishment, so polled items are
         * counted one way on both paths.
         */
        @Nullable2
        @Override
        public T poll() throws Throwable {
            T v = queue.poll();
            if (v != null && sourceMode != 1) {
                long p = producedCount + 1;
                if (p == limit) {
                    producedCount = 0L;
                    upstream.request(p);
                } else {
                    producedCount = p;
                }
            }
            return v;
        }
    }
}
