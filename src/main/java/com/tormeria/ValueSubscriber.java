/*
 * Bridges a fast upstream to a downstream with demand: the upstream is drained without limit, and
 * only the most recent value is offered downstream as requests allow. Signals from both sides
 * funnel into drain. Its work counter lets only one thread emit at a time, while other callers
 * just bump the count to make that thread loop again. The done and error fields carry termination
 * into that loop.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps only the latest value for a slow downstream: subclasses put it in latest and call drain,
 * which emits it when a request is open. The AtomicInteger counts drain calls in progress.
 */
public abstract class ValueSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

    public static final long serialVersionUID = -5050301752721603566L;

    public final Subscriber<? super R> downstream;

    public Subscription upstream;

    public volatile boolean done;

    public Throwable error;

    public volatile boolean cancelled;

    public final AtomicLong requested = new AtomicLong();

    public final AtomicReference<R> latest = new AtomicReference<>();

    public ValueSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            // Unbounded upstream demand is safe here because a newer value overwrites the older
            // one in latest. The downstream's own demand is tracked separately in requested.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable t) {
        error = t;
        done = true;
        drain();
    }

    @Override
    public void onComplete() {
        done = true;
        drain();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            BackpressureHelper.add(requested, n);
            drain();
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            upstream.cancel();

            // When no drain is running, cancel clears the held value itself. The count it adds is
            // never taken back, so later drain calls return at once.
            if (getAndIncrement() == 0) {
                latest.lazySet(null);
            }
        }
    }

    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        final Subscriber<? super R> a = downstream;
        int missed = 1;
        final AtomicLong r = requested;
        final AtomicReference<R> q = latest;

        for (;;) {
            long e = 0L;

            // Each pass takes and clears latest, so at most one value goes out per pass. For
            // example, with 3 requested and one value held, it emits that value, e becomes 1, the
            // next read is empty and the loop breaks, and produced leaves 2 requested.
            while (e != r.get()) {
                boolean d = done;
                R v = q.getAndSet(null);
                boolean empty = v == null;

                if (checkTerminated(d, empty, a, q)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);

                e++;
            }

            // Termination is also checked when demand is used up, so completion or an error still
            // reaches the downstream without a pending request.
            if (e == r.get() && checkTerminated(done, q.get() == null, a, q)) {
                return;
            }

            if (e != 0L) {
                BackpressureHelper.produced(r, e);
            }

            // Subtracts the calls handled so far; a nonzero remainder means drain was called again
            // meanwhile, so the loop runs again instead of missing that signal.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public boolean checkTerminated(boolean d, boolean empty, Subscriber<?> a, AtomicReference<R> q) {
        if (cancelled) {
            q.lazySet(null);
            return true;
        }

        // An error is delivered at once and drops any held value, while completion waits until no
        // value is left.
        if (d) {
            Throwable e = error;
            if (e != null) {
                q.lazySet(null);
                a.onError(e);
                return true;
            } else if (empty) {
                a.onComplete();
                return true;
            }
        }

        return false;
    }
}
