/*
 * Pairs an upstream completable with a second completion supplied through source. On subscribe it
 * hands source an inner listener and keeps one disposable per side. Upstream completion or error
 * reaches downstream once and disposes the inner side; an inner error is forwarded as this
 * observer's own error, while inner completion only disposes the upstream.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class PairedDisposableObserver implements DisposableObserver {

    public final ResultCallback4 source;
    public final CompletableObserver2 downstream;

    public final AtomicReference<Disposable3> upstream = new AtomicReference<>();
    public final AtomicReference<Disposable3> innerDisposable = new AtomicReference<>();

    public PairedDisposableObserver(ResultCallback4 source, CompletableObserver2 downstream) {
        this.source = source;
        this.downstream = downstream;
    }

    @Override
    public CompletableObserver2 getDownstream() {
        return downstream;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        CompletableListener innerObserver = new CompletableListener() {
            @Override
            public void onComplete() {
                PairedDisposableObserver.this.innerDisposable.lazySet(DisposalHelper.DISPOSED);
                DisposalHelper.dispose(PairedDisposableObserver.this.upstream);
            }

            @Override
            public void onError(Throwable e) {
                PairedDisposableObserver.this.innerDisposable.lazySet(DisposalHelper.DISPOSED);
                PairedDisposableObserver.this.onError(e);
            }
        };

        if (SetOnceHelper.setOnce(this.innerDisposable, innerObserver, PairedDisposableObserver.class)) {
            // Downstream receives its handle before source starts the inner side, and the upstream
            // disposable is stored last.
            this.downstream.onSubscribe(this); // 直接回调下去，下游 onSubscribe(disposable)
            this.source.onResult(innerObserver);
            SetOnceHelper.setOnce(PairedDisposableObserver.this.upstream, d, PairedDisposableObserver.class);
        }
    }

    @Override
    public boolean isDisposed() {
        // Disposal is judged by the upstream reference alone, so after an inner completion later
        // upstream signals do nothing.
        return this.upstream.get() == DisposalHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposalHelper.dispose(this.innerDisposable);
        DisposalHelper.dispose(this.upstream);
    }

    @Override
    public void onComplete() {
        if (!this.isDisposed()) {
            // Marked disposed before calling downstream, so a second terminal call fails the
            // isDisposed check.
            this.upstream.lazySet(DisposalHelper.DISPOSED);
            DisposalHelper.dispose(this.innerDisposable);
            this.downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!this.isDisposed()) {
            this.upstream.lazySet(DisposalHelper.DISPOSED);
            DisposalHelper.dispose(this.innerDisposable);
            this.downstream.onError(t);
        }
    }
}
