package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shares a source Observable for the duration of a selector function.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class PublishSelectorFlux<T, R> extends AbstractFlowableWithUpstream<T, R> {
    public final ThrowingFunction<? super ObservableSource<T>, ? extends Publisher<? extends R>> selector;

    public final int prefetch;

    public final boolean delayError;

    public PublishSelectorFlux(ObservableSource<T> source,
                               ThrowingFunction<? super ObservableSource<T>, ? extends Publisher<? extends R>> selector,
                               int prefetch, boolean delayError) {
        super(source);
        this.selector = selector;
        this.prefetch = prefetch;
        this.delayError = delayError;
    }


    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        MulticastProcessor<T> processor = new MulticastProcessor<T>(prefetch, delayError);

        Publisher<? extends R> target;

        try {
            target = Objects.requireNonNull(selector.apply(processor), "selector returned a null Publisher");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptySubscription.error(ex, s);
            return;
        }

        target.subscribe(new ProcessorForwarder<R>(s, processor));

        source.subscribe(processor);
    }

    public static final class MulticastProcessor<T> extends ObservableSource<T> implements FlowableSubscriber<T> {

        public final int prefetch;

        public final int limit;

        public final boolean delayError;

        public final AtomicInteger wip;

        public final AtomicReference<Subscription> upstream;

        public final AtomicReference<ProcessorSubscription<T>[]> subscribers;

        public volatile SimpleQueue<T> queue;

        public Throwable error;

        public volatile boolean done;

        public int sourceMode;

        public int consumed;

        @SuppressWarnings("unchecked")
        public static final ProcessorSubscription[] EMPTY = new ProcessorSubscription[0];

        @SuppressWarnings("unchecked")
        public static final ProcessorSubscription[] TERMINATED = new ProcessorSubscription[0];

        public MulticastProcessor(int prefetch, boolean delayError) {
            this.prefetch = prefetch;
            this.limit = prefetch - (prefetch >> 2);
            this.delayError = delayError;
            this.wip = new AtomicInteger();
            this.upstream = new AtomicReference<Subscription>();
            this.subscribers = new AtomicReference<ProcessorSubscription<T>[]>(EMPTY);
        }

        @Override
        public void subscribeActual(Subscriber<? super T> s) {
            ProcessorSubscription<T> ps = new ProcessorSubscription<T>(s, this);
            s.onSubscribe(ps);

            if (add(ps)) {
                if (ps.isCancelled()) {
                    remove(ps);
                } else {
                    drain();
                }
            } else {
                Throwable ex = error;
                if (ex != null) {
                    s.onError(ex);
                } else {
                    s.onComplete();
                }
            }
        }

        public boolean isCancelled() {
            return upstream.get() == SubscriptionHelper.CANCELLED;
        }

        public void dispose() {
            // ignore when the source is already terminated
            if (!done) {
                SubscriptionHelper.cancel(upstream);

                if (wip.getAndIncrement() == 0) {
                    SimpleQueue<T> q = queue;
                    if (q != null) {
                        q.clear();
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.setOnce(upstream, s)) {

                if (s instanceof QueueSubscription) {
                    QueueFuseable<T> qs = (QueueSubscription<T>)s;

                    // 3: accept any fusion mode
                    int m = qs.requestFusion(3);
                    // 1: synchronous fusion
                    if (m == 1) {
                        sourceMode = m;
                        queue = qs;
                        done = true;
                        drain();
                        return;
                    }
                    // 2: asynchronous fusion
                    if (m == 2) {
                        sourceMode = m;
                        queue = qs;

                        QueueHelper.requestPrefetch(s, prefetch);
                        return;
                    }
                }
                queue = QueueHelper.createQueue(prefetch);

                QueueHelper.requestPrefetch(s, prefetch);
            }
        }

        @Override
        public void onComplete() {
            // ignore when the source is already terminated
            if (!done) {
                done = true;
                drain();
            }
        }

        @Override
        public void onError(Throwable t) {
            // late errors go to the global error handler
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onNext(T t) {
            // ignore when the source is already terminated
            if (done) {
                return;
            }

            // 0: not fused, items are queued here
            if (sourceMode == 0 && !queue.offer(t)) {
                upstream.get().cancel();
                onError(new MissingRequestsException("Could not emit value due to lack of requests"));
                return;
            }
            drain();
        }

        public boolean add(ProcessorSubscription<T> s) {
            for (;;) {
                ProcessorSubscription<T>[] a = subscribers.get();

                if (a == TERMINATED) {
                    return false;
                }

                int n = a.length;
                @SuppressWarnings("unchecked")
                ProcessorSubscription<T>[] b = new ProcessorSubscription[n + 1];
                System.arraycopy(a, 0, b, 0, n);
                b[n] = s;

                if (subscribers.compareAndSet(a, b)) {
                    return true;
                }
            }
        }

        public void completeSubscribers() {
            for (ProcessorSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
                // skip subscribers that have cancelled
                if (s.get() != Long.MIN_VALUE) {
                    s.actual.onComplete();
                }
            }
        }

        public void drain() {
            if (wip.getAndIncrement() != 0) {
                return;
            }

            SimpleQueue<T> q = queue;
            int emitted = consumed;
            int lim = limit;
            int sMode = sourceMode;
            boolean checkTerminated = sMode != 1;
            AtomicReference<ProcessorSubscription<T>[]> a = subscribers;
            ProcessorSubscription<T>[] fresh = a.get();

            int missed = 1;

            outer:
            for (;;) {
                int n = fresh.length;

                if (q != null && n != 0) {
                    long r = Long.MAX_VALUE;

                    for (ProcessorSubscription<T> inner : fresh) {
                        long ri = inner.get() - inner.emitted;
                        if (ri == Long.MIN_VALUE) {
                            n--;
                        } else {
                            if (r > ri) {
                                r = ri;
                            }
                        }
                    }
                    if (n == 0) {
                        r = 0;
                    }

                    while (r != 0) {
                        if (isCancelled()) {
                            q.clear();
                            return;
                        }

                        boolean d = done;
                        if (d && !delayError) {
                            Throwable ex = error;
                            if (ex != null) {
                                errorSubscribers(ex);
                                return;
                            }
                        }
                        T v;

                        try {
                            v = q.poll();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            SubscriptionHelper.cancel(upstream);
                            errorSubscribers(ex);
                            return;
                        }

                        boolean empty = v == null;

                        if (d && empty) {
                            Throwable ex = error;
                            if (ex != null) {
                                errorSubscribers(ex);
                            } else {
                                completeSubscribers();
                            }
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        boolean stop = false;

                        for (ProcessorSubscription<T> inner : fresh) {
                            long ri = inner.get();
                            if (ri != Long.MIN_VALUE) {
                                if (ri != Long.MAX_VALUE) {
                                    inner.emitted++;
                                }
                                inner.actual.onNext(v);
                            } else {
                                stop = true;
                            }
                        }
                        r--;

                        if (checkTerminated && ++emitted == lim) {
                            emitted = 0;
                            upstream.get().request(lim);
                        }
                        // when a subscriber is cancelled, its state is set to Long.MIN as marker
                        // when we encounter this, we need to go back to determining minimum again
                        // otherwise, we can keep looping here and emitting the items
                        if (stop || fresh != a.get()) {
                            fresh = a.get();
                            continue outer;
                        }
                    }

                    if (r == 0) {
                        if (isCancelled()) {
                            q.clear();
                            return;
                        }
                        boolean d = done;
                        if (d && !delayError) {
                            Throwable ex = error;
                            if (ex != null) {
                                errorSubscribers(ex);
                                return;
                            }
                        }
                        if (d && q.isEmpty()) {
                            Throwable ex = error;
                            if (ex != null) {
                                errorSubscribers(ex);
                            } else {
                                completeSubscribers();
                            }
                            return;
                        }
                    }
                }

                consumed = emitted;
                missed = wip.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
                if (q == null) {
                    q = queue;
                }
                fresh = a.get();
            }
        }

        public void errorSubscribers(Throwable ex) {
            for (ProcessorSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
                if (s.get() != Long.MIN_VALUE) {
                    s.actual.onError(ex);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public void remove(ProcessorSubscription<T> s) {
            for (;;) {
                ProcessorSubscription<T>[] a = subscribers.get();

                int n = a.length;
                if (n == 0) {
                    return;
                }

                int j = -1;
                for (int i = 0; i < n; i++) {
                    if (a[i] == s) {
                        j = i;
                        break;
                    }
                }

                if (j < 0) {
                    return;
                }
                ProcessorSubscription<T>[] b;
                if (n == 1) {
                    b = EMPTY;
                } else {
                    b = new ProcessorSubscription[n - 1];
                    System.arraycopy(a, 0, b, 0, j);
                    System.arraycopy(a, j + 1, b, j, n - j - 1);
                }

                if (subscribers.compareAndSet(a, b)) {
                    return;
                }
            }
        }
    }

    public static final class ProcessorSubscription<T> extends AtomicLong implements Subscription {

        public static final long serialVersionUID = 8664815189257569791L;


        public final Subscriber<? super T> actual;

        public final MulticastProcessor<T> parent;


        public long emitted;

        public ProcessorSubscription(Subscriber<? super T> actual, MulticastProcessor<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        public boolean isCancelled() {
            return get() == Long.MIN_VALUE;
        }

        @Override
        public void cancel() {
            if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                parent.remove(this);
                parent.drain();
            }
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.addCapCancellable(this, n);
                parent.drain();
            }
        }
    }

    public static final class ProcessorForwarder<R> implements FlowableSubscriber<R>, Subscription {
        public final Subscriber<? super R> actual;

        public final MulticastProcessor<?> processor;

        public Subscription upstream;

        public ProcessorForwarder(Subscriber<? super R> actual, MulticastProcessor<?> processor) {
            this.actual = actual;
            this.processor = processor;
        }

        @Override
        public void cancel() {
            upstream.cancel();
            processor.dispose();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                actual.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            actual.onComplete();
            processor.dispose();
        }

        @Override
        public void onError(Throwable t) {
            actual.onError(t);
            processor.dispose();
        }

        @Override
        public void onNext(R t) {
            actual.onNext(t);
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }
    }
}
