/*
 * Lets one producer thread emit items while another thread may end the stream, without two signals
 * reaching the consumer at once. The same three steps are repeated for Subscriber, Observer4 and
 * FlowableEmitter targets. A caller keeps one AtomicInteger and one AtomicThrowable per consumer
 * and passes both to every call. wip is 0 while idle and 1 during an onNext; once a terminal call
 * increments it, it never returns to 0, so later items are dropped. Whichever call finds the
 * counter free delivers the terminal signal.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serializes the signals of a consumer whose onNext calls come from one thread while onError and
 * onComplete may come from another. wip guards the downstream call; errors keeps the first
 * terminal error, which the caller that ends the work delivers.
 */
public final class HalfSerializer {

    /**
     * Only static helpers are offered; the constructor throws, so even reflective instantiation
     * fails.
     */
    private HalfSerializer() {
        throw new IllegalStateException("No instances!");
    }

    public static <T> void onNext(Subscriber<? super T> subscriber, T value, AtomicInteger wip, AtomicThrowable errors) {
        // The plain get() is a cheap check that skips the compareAndSet once a terminal signal has
        // raised wip; if either check fails, the value is dropped.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            // A nonzero result means onError or onComplete ran during the emission and found wip
            // busy, so this thread must deliver it. For example, wip is 1, onComplete raises it to
            // 2, the decrement gives 1, and completion is sent here. terminate() yields the stored
            // error or null, and null is read as completion.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = errors.terminate();
                if (ex != null) {
                    subscriber.onError(ex);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    public static void onError(Subscriber<?> subscriber, Throwable ex, AtomicInteger wip, AtomicThrowable errors) {
        // Only an error the AtomicThrowable accepts goes further; a rejected one is handled inside
        // tryAddThrowableOrReport and never reaches the consumer.
        if (errors.tryAddThrowableOrReport(ex)) {
            // getAndIncrement returning 0 means no onNext is running, so the error is delivered at
            // once; otherwise the running onNext delivers it after its decrement.
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(errors.terminate());
            }
        }
    }

    public static void onComplete(Subscriber<?> subscriber, AtomicInteger wip, AtomicThrowable errors) {
        if (wip.getAndIncrement() == 0) {
            // An error stored earlier is delivered instead of completion.
            Throwable ex = errors.terminate();
            if (ex != null) {
                subscriber.onError(ex);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static <T> void onNext(Observer4<? super T> observer, T value, AtomicInteger wip, AtomicThrowable errors) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = errors.terminate();
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    public static void onError(Observer4<?> observer, Throwable ex, AtomicInteger wip, AtomicThrowable errors) {
        if (errors.tryAddThrowableOrReport(ex)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(errors.terminate());
            }
        }
    }

    public static void onComplete(Observer4<?> observer, AtomicInteger wip, AtomicThrowable errors) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = errors.terminate();
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    public static <T> void onNext(FlowableEmitter<? super T> emitter, T value, AtomicInteger wip, AtomicThrowable errors) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            emitter.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = errors.terminate();
                if (ex != null) {
                    emitter.onError(ex);
                } else {
                    emitter.onComplete();
                }
            }
        }
    }

    public static void onError(FlowableEmitter<?> emitter, Throwable ex, AtomicInteger wip, AtomicThrowable errors) {
        if (errors.tryAddThrowableOrReport(ex)) {
            if (wip.getAndIncrement() == 0) {
                emitter.onError(errors.terminate());
            }
        }
    }

    public static void onComplete(FlowableEmitter<?> emitter, AtomicInteger wip, AtomicThrowable errors) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = errors.terminate();
            if (ex != null) {
                emitter.onError(ex);
            } else {
                emitter.onComplete();
            }
        }
    }
}
