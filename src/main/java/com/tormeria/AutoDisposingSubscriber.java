/*
 * Sits between an upstream and a downstream Subscriber and subscribes to the scope when upstream
 * arrives. The AtomicBoolean it extends is the one terminated flag. Whichever of the scope's
 * signals, upstream's error or upstream's completion wins the compareAndSet delivers the only
 * terminal event, and the rest are dropped. Requests held in requested before upstream was set are
 * forwarded after downstream.onSubscribe.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays a Subscriber until its scope ends: when the scope completes the upstream is cancelled
 * and nothing more reaches downstream; a scope error cancels the upstream and goes downstream.
 */
public final class AutoDisposingSubscriber<T> extends AtomicBoolean implements FlowableSubscriber2<T>, Subscription {

    public static final long serialVersionUID = 2580512341291722318L;

    public final ResultCallback4 scope;

    public final Subscriber<? super T> downstream;

    public final AtomicReference<Subscription> upstream = new AtomicReference<>();

    public final AtomicLong requested = new AtomicLong();

    public final AtomicReference<Disposable3> scopeDisposable = new AtomicReference<>();

    public AutoDisposingSubscriber(ResultCallback4 scope, Subscriber<? super T> downstream) {
        this.scope = scope;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The scope is hooked up before upstream is stored, so the scope can already end the
        // stream at this point.
        scope.onResult(new CompletableObserver2() {
            @Override
            public void onSubscribe(Disposable3 d) {
                // setOnce keeps only the first scope Disposable; cancel, onError and onComplete
                // dispose that one.
                DisposableHelper.setOnce(scopeDisposable, d);
            }

            @Override
            public void onComplete() {
                // The scope ended: stop the stream without a signal to downstream.
                if (compareAndSet(false, true)) {
                    SubscriptionHelper.cancel(upstream);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (compareAndSet(false, true)) {
                    SubscriptionHelper.cancel(upstream);
                    // A scope error reaches downstream as this relay's own error, after upstream
                    // is cancelled.
                    downstream.onError(e);
                }
            }
        });
        if (SubscriptionHelper.setOnce(upstream, s)) {
            downstream.onSubscribe(this);
            long r = requested.getAndSet(0L);
            // The !get() check skips forwarding the held requests once the scope or a terminal
            // signal has already ended the stream.
            if (r != 0L && !get()) {
                s.request(r);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // onNext only reads the flag and does not claim it, so items arriving after termination
        // are dropped.
        if (!get()) {
            downstream.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (compareAndSet(false, true)) {
            // The stream ended on its own, so the scope subscription is released before downstream
            // is told.
            DisposableHelper.dispose(scopeDisposable);
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (compareAndSet(false, true)) {
            DisposableHelper.dispose(scopeDisposable);
            downstream.onComplete();
        }
    }

    @Override
    public void request(long n) {
        SubscriptionHelper.deferredRequest(upstream, requested, n);
    }

    @Override
    public void cancel() {
        // Cancellation from downstream tears down both the scope subscription and upstream.
        DisposableHelper.dispose(scopeDisposable);
        SubscriptionHelper.cancel(upstream);
    }
}
