/*
 * subscribe calls hasNext once first, so a failing or empty iterator ends the Subscriber at once
 * through EmptySubscription. Otherwise it hands over an IteratorSubscription, whose AtomicLong
 * value holds unmet demand. Only the request that raises demand from zero runs drain, so items go
 * out one at a time, and cancel only sets a flag that drain checks around each item.
 */
package com.tormeria;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Emits the items of an Iterator to one Subscriber, no more than it has requested, then completes.
 */
public final class FromIterable {

    private FromIterable() {
    }

    public static <T> void subscribe(Subscriber<? super T> s, Iterator<? extends T> it) {
        boolean hasNext;
        try {
            hasNext = it.hasNext();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptySubscription.error(ex, s);
            return;
        }
        // An empty iterator completes at once, without waiting for a request.
        if (!hasNext) {
            EmptySubscription.complete(s);
            return;
        }
        // hasNext already returned true, so the first drain can call next() directly.
        s.onSubscribe(new IteratorSubscription<T>(s, it));
    }

    static final class IteratorSubscription<T> extends AtomicLong implements Subscription {

        private static final long serialVersionUID = 1L;

        final Subscriber<? super T> downstream;

        final Iterator<? extends T> it;

        volatile boolean cancelled;

        IteratorSubscription(Subscriber<? super T> downstream, Iterator<? extends T> it) {
            this.downstream = downstream;
            this.it = it;
        }

        @Override
        public void request(long n) {
            // Only the request that raises the count from zero drains; later ones just add to it.
            if (SubscriptionHelper.validate(n) && BackpressureHelper.addCap(this, n) == 0L) {
                drain(n);
            }
        }

        void drain(long r) {
            long e = 0L;
            for (;;) {
                while (e != r) {
                    if (cancelled) {
                        return;
                    }
                    T v;
                    boolean hasNext;
                    try {
                        // A null item ends the stream with a NullPointerException that carries
                        // this message.
                        v = Objects.requireNonNull(it.next(), "The iterator returned a null value");
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        downstream.onError(ex);
                        return;
                    }
                    downstream.onNext(v);
                    // Checked again after onNext, because the Subscriber may cancel from inside
                    // that call.
                    if (cancelled) {
                        return;
                    }
                    try {
                        hasNext = it.hasNext();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        downstream.onError(ex);
                        return;
                    }
                    // hasNext is checked right after each item, so completion is signalled without
                    // waiting for more demand.
                    if (!hasNext) {
                        downstream.onComplete();
                        return;
                    }
                    e++;
                }
                // Once the emitted count reaches the snapshot, demand is read again: if 3 were
                // requested and 3 emitted with no new request, subtracting 3 leaves 0 and drain
                // returns; a request of 2 made meanwhile leaves 2 to emit.
                r = get();
                if (e == r) {
                    r = addAndGet(-e);
                    if (r == 0L) {
                        return;
                    }
                    e = 0L;
                }
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
