/*
 * Wraps a SafeSubject so that several threads can signal it. The first caller to find emitting
 * false takes the turn and signals actual outside the lock. Callers that arrive meanwhile append
 * to queue, and the caller holding the turn drains it in emitLoop. For example, thread A is inside
 * actual.onNext(a) when thread B calls onNext(x) and then onComplete; both are queued, and A's
 * emitLoop delivers x and then onComplete.
 */
package com.tormeria;

import java.util.ArrayDeque;

/**
 * Lets several threads signal a subject: one caller at a time passes signals on, and signals that
 * arrive meanwhile are queued and passed on by that caller in arrival order.
 */
public final class SerializedSubject<T> extends SafeSubject<T> {

    /**
     * The subject that receives every signal; observers subscribe to it directly.
     */
    public final SafeSubject<T> actual;

    /** True while a caller is passing signals to actual. */
    public boolean emitting;

    /** Signals waiting while another caller emits; guarded by this. */
    public ArrayDeque<Object> queue;

    /**
     * Volatile, so that calls after termination can return without taking the lock; each path
     * checks it again under the lock.
     */
    public volatile boolean done;

    public SerializedSubject(SafeSubject<T> actual) {
        this.actual = actual;
    }

    /** A queued onSubscribe. */
    public static final class DisposableSignal {
        public final Disposable2 d;

        public DisposableSignal(Disposable2 d) {
            this.d = d;
        }
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> observer) {
        actual.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        // A subscription that arrives after termination is disposed at once rather than handed to
        // actual.
        if (done) {
            d.dispose();
            return;
        }
        synchronized (this) {
            if (done) {
                d.dispose();
                return;
            }
            if (emitting) {
                enqueue(new DisposableSignal(d));
                return;
            }
            emitting = true;
        }
        // Delivered outside the lock, so other threads can queue signals while actual runs;
        // emitLoop then passes those on.
        actual.onSubscribe(d);
        emitLoop();
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                enqueue(NotificationCodec.next(t));
                return;
            }
            emitting = true;
        }
        actual.onNext(t);
        emitLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error after termination goes to the global handler, so it is not lost.
            RxJavaPlugins.onError(t);
            return;
        }
        synchronized (this) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            // Set before the error is queued, so any signal arriving later is refused even though
            // actual has not yet seen the error.
            done = true;
            if (emitting) {
                enqueue(NotificationCodec.error(t));
                return;
            }
            emitting = true;
        }
        // No emitLoop follows a terminal signal. emitting stays true, but done already rejects
        // every later signal.
        actual.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                enqueue(NotificationCodec.complete());
                return;
            }
            emitting = true;
        }
        actual.onComplete();
    }

    /**
     * Called only while holding this object's lock. The deque is created on first use, and
     * emitLoop nulls it after taking a batch.
     */
    public void enqueue(Object signal) {
        ArrayDeque<Object> q = queue;
        if (q == null) {
            q = new ArrayDeque<>();
            queue = q;
        }
        q.offer(signal);
    }

    /** Passes on the queued signals until none are left, then ends the emitting turn. */
    @SuppressWarnings("unchecked")
    public void emitLoop() {
        for (;;) {
            ArrayDeque<Object> q;
            synchronized (this) {
                // The whole batch is taken and the field is cleared under the lock, and the batch
                // is delivered outside it. New signals go into a fresh deque that the next pass of
                // the loop picks up.
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            for (Object o : q) {
                // A terminal entry ends delivery. Nothing can be queued after it, because done was
                // set when it was enqueued.
                if (o == NotificationCodec.COMPLETE) {
                    actual.onComplete();
                    return;
                } else if (o instanceof NotificationCodec.ErrorNotification) {
                    actual.onError(((NotificationCodec.ErrorNotification) o).e);
                    return;
                } else if (o instanceof DisposableSignal) {
                    actual.onSubscribe(((DisposableSignal) o).d);
                } else {
                    // Any other entry was queued by onNext and is handed to actual as an item.
                    actual.onNext((T) o);
                }
            }
        }
    }

    @Override
    public boolean hasObservers() {
        // State queries go straight to actual without the lock.
        return actual.hasObservers();
    }

    @Override
    public boolean isCompleted() {
        return actual.isCompleted();
    }

    @Override
    public boolean hasError() {
        return actual.hasError();
    }

    @Override
    public Throwable getThrowable() {
        return actual.getThrowable();
    }
}
