/*
 * Values pushed in are buffered in an unbounded queue until the one allowed emitter subscribes.
 * onNext, onError and onComplete each enqueue a value or set the terminal state, then call drain.
 * The wip counter lets only one caller emit at a time: that caller replays the buffer in order and
 * then the terminal signal. Disposing from the subscriber's side clears the buffer and detaches
 * the emitter.
 */
package com.tormeria;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subject for a single observer: values are kept until that observer subscribes, then passed on
 * in order. A second observer gets an IllegalStateException.
 */
public final class UnicastWindowSubject<T> extends SafeSubject<T> {

    public final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();

    /**
     * Null before subscription and again after termination or disposal; hasObservers reads this.
     */
    public final AtomicReference<FlowableEmitter<? super T>> downstream = new AtomicReference<>();

    /**
     * Flipped by the first subscriber; any later subscriber is turned away with an error.
     */
    public final AtomicBoolean once = new AtomicBoolean();

    /** Counts drain calls in progress; only the caller that raises it from 0 drains. */
    public final AtomicInteger wip = new AtomicInteger();

    public volatile boolean done;

    /**
     * Written before the volatile done, so a thread that reads done as true also sees this value.
     */
    public Throwable error;

    public volatile boolean disposed;

    public static <T> UnicastWindowSubject<T> create() {
        return new UnicastWindowSubject<T>();
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> observer) {
        if (once.compareAndSet(false, true)) {
            observer.onSubscribe(new Disposable3() {
                @Override
                public void dispose() {
                    if (!disposed) {
                        disposed = true;
                        downstream.lazySet(null);
                        // If no drain is running, the buffer is cleared here. Otherwise the
                        // increment makes the running drain loop again, see disposed and clear it.
                        if (wip.getAndIncrement() == 0) {
                            queue.clear();
                        }
                    }
                }

                @Override
                public boolean isDisposed() {
                    return disposed;
                }
            });
            // Set after onSubscribe so that a dispose made inside onSubscribe is caught just
            // below, and no value reaches a subscriber that has already disposed.
            downstream.lazySet(observer);
            if (disposed) {
                downstream.lazySet(null);
                return;
            }
            // Replays whatever was buffered before this subscriber arrived, and a terminal signal
            // if one has been set.
            drain();
        } else {
            EmptySubscription.error(new IllegalStateException("Only a single observer allowed."), observer);
        }
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        // An upstream that arrives after termination or disposal is disposed at once; otherwise it
        // is kept running.
        if (done || disposed) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (done || disposed) {
            return;
        }
        if (t == null) {
            onError(new NullPointerException("onNext called with a null value."));
            return;
        }
        queue.offer(t);
        drain();
    }

    @Override
    public void onError(Throwable t) {
        if (done || disposed) {
            // A late error is handed to the global handler rather than dropped.
            RxJavaPlugins.onError(t);
            return;
        }
        error = t;
        done = true;
        drain();
    }

    @Override
    public void onComplete() {
        if (done || disposed) {
            return;
        }
        done = true;
        drain();
    }

    public void drain() {
        if (wip.getAndIncrement() != 0) {
            return;
        }
        // Missed-work loop: if two calls arrive during a pass, wip is 3; subtracting 1 leaves 2,
        // so the loop runs again with missed 2, and subtracting 2 gives 0, which exits.
        int missed = 1;
        for (;;) {
            if (disposed) {
                queue.clear();
                downstream.lazySet(null);
            } else {
                FlowableEmitter<? super T> a = downstream.get();
                if (a != null) {
                    for (;;) {
                        if (disposed) {
                            queue.clear();
                            downstream.lazySet(null);
                            break;
                        }
                        // done is read before polling: it is set after the last offer, so done
                        // with an empty poll proves every value was delivered.
                        boolean d = done;
                        T v = queue.poll();
                        if (d && v == null) {
                            downstream.lazySet(null);
                            Throwable ex = error;
                            if (ex != null) {
                                a.onError(ex);
                            } else {
                                a.onComplete();
                            }
                            // Returns without lowering wip, so any drain after the terminal signal
                            // exits at once.
                            return;
                        }
                        if (v == null) {
                            break;
                        }
                        a.onNext(v);
                    }
                }
            }
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public boolean hasObservers() {
        return downstream.get() != null;
    }

    @Override
    public boolean isCompleted() {
        return done && error == null;
    }

    @Override
    public boolean hasError() {
        return done && error != null;
    }

    @Override
    public Throwable getThrowable() {
        if (done) {
            return error;
        }
        return null;
    }
}
