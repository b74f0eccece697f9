/*
 * Completable-style operator that passes one shared counting observer to each non-null source in
 * array order. It completes downstream only once every source and the loop itself have reported
 * completion. The first error disposes all collected disposables and is delivered; later errors go
 * to the unhandled-error hook.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableConcatArray extends Observable2 {

    public final ResultCallback4[] sources;

    public CompletableConcatArray(ResultCallback4[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletableObserver2 s) {
        CompositeDisposable2 set = new CompositeDisposable2();
        AtomicBoolean once = new AtomicBoolean();
        // The count is sources.length plus one. With 2 sources it starts at 3, each source
        // completion takes one, and the onComplete after the loop takes the last, so downstream
        // completes only at 0.
        ConcatInnerObserver inner = new ConcatInnerObserver(s, once, set, sources.length + 1);
        // Downstream receives the set before any source gets the observer, so a dispose from
        // downstream is caught by the isDisposed check in the loop.
        s.onSubscribe(set);

        for (ResultCallback4 c : sources) {
            if (set.isDisposed()) {
                return;
            }

            if (c == null) {
                set.dispose();
                inner.onError(new NullPointerException("A completable source is null"));
                return;
            }

            c.onResult(inner);
        }

        inner.onComplete();
    }

    public static final class ConcatInnerObserver extends AtomicInteger implements CompletableObserver2 {

        public static final long SERIAL_VERSION_UID = -8360547806504310570L;
        public final CompositeDisposable2 set;
        public final CompletableObserver2 downstream;
        public final AtomicBoolean once;

        public ConcatInnerObserver(CompletableObserver2 actual, AtomicBoolean once, CompositeDisposable2 set, int n) {
            this.downstream = actual;
            this.once = once;
            this.set = set;
            this.lazySet(n);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            set.add(d);
        }

        @Override
        public void onError(Throwable e) {
            set.dispose();
            if (once.compareAndSet(false, true)) {
                downstream.onError(e);
            } else {
                RxJavaPlugins2.onUnhandledError(e);
            }
        }

        @Override
        public void onComplete() {
            if (decrementAndGet() == 0) {
                if (once.compareAndSet(false, true)) {
                    downstream.onComplete();
                }
            }
        }
    }
}
