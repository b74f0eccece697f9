/*
 * Passes a single success or error from upstream to downstream, while a companion
 * CompletableListener handed to parent can end the upstream early. The two AtomicReference fields
 * hold the upstream and companion disposables. Whichever terminal path swaps upstreamDisposable to
 * DISPOSED first is the only one that reaches downstream.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards to {@code downstream} and disposes itself once the {@code parent} source completes or fails.
 */
public final class SingleObserverWrapper<T> implements ConditionalSubscriber<T> {

    public final AtomicReference<Disposable3> upstreamDisposable = new AtomicReference<>();

    public final AtomicReference<Disposable3> otherDisposable = new AtomicReference<>();

    public final SingleObserver4<? super T> downstream;

    public final ResultCallback4 parent;

    public SingleObserverWrapper(ResultCallback4 parent, SingleObserver4<? super T> downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public void onSuccess(T value) {
        // Because of getAndSet, only the first of onSuccess and onError goes through, and the
        // companion is disposed before downstream is signalled.
        if (upstreamDisposable.getAndSet(DisposeHelper.DISPOSED) != DisposeHelper.DISPOSED) {
            upstreamDisposable.lazySet(DisposeHelper.DISPOSED);
            DisposeHelper.dispose(otherDisposable);
            downstream.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (upstreamDisposable.getAndSet(DisposeHelper.DISPOSED) != DisposeHelper.DISPOSED) {
            upstreamDisposable.lazySet(DisposeHelper.DISPOSED);
            DisposeHelper.dispose(otherDisposable);
            downstream.onError(e);
        }
    }

    @Override
    public void onSubscribe(Disposable3 d) {

        // When the companion completes, upstream is disposed and downstream gets no signal; when
        // the companion fails, its error is forwarded as this wrapper's error.
        final CompletableListener innerObserver = new CompletableListener() {
            @Override
            public void onError(Throwable e) {
                otherDisposable.lazySet(DisposeHelper.DISPOSED);
                SingleObserverWrapper.this.onError(e);
            }

            @Override
            public void onComplete() {
                otherDisposable.lazySet(DisposeHelper.DISPOSED);
                DisposeHelper.dispose(upstreamDisposable);
            }
        };

        // The companion is stored first; if otherDisposable was already set, nothing else in this
        // method runs.
        if (SetOnceHelper.setOnce(otherDisposable, innerObserver, SingleObserverWrapper.class)) {

            downstream.onSubscribe(this);

            parent.onResult(innerObserver);

            SetOnceHelper.setOnce(upstreamDisposable, d, SingleObserverWrapper.class);
        }
    }

    @Override
    public void dispose() {
        DisposeHelper.dispose(otherDisposable);
        DisposeHelper.dispose(upstreamDisposable);
    }

    @Override
    public boolean isDisposed() {
        // Only the upstream reference is checked; the companion's state does not affect the
        // answer.
        return upstreamDisposable.get() == DisposeHelper.DISPOSED;
    }

    @Override
    public SingleObserver4<? super T> getDownstream() {
        return downstream;
    }
}
