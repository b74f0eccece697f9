/*
 * Adapts a source that may succeed, fail or complete empty into a Single2. Success and error pass
 * straight through. An empty completion subscribes to the fallback, whose result goes to the same
 * downstream. SwitchIfEmptyObserver keeps the active upstream disposable in its own
 * AtomicReference, first the source's and then the fallback's, so dispose reaches whichever one is
 * live.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeSwitchIfEmptySingle<T> extends Single2<T> implements HasUpstreamMaybeSource<T> {

    public final Subscribable2<T> source;
    public final Subscribable<? extends T> fallback;

    public MaybeSwitchIfEmptySingle(Subscribable2<T> source,
                                    Subscribable<? extends T> fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super T> observer) {
        // The source is subscribed on the calling thread; the fallback is subscribed only later,
        // from onComplete.
        source.subscribe(new SwitchIfEmptyObserver<T>(observer, fallback));
    }

    @Override
    public Subscribable2<T> source() {
        return source;
    }

    public static final class SwitchIfEmptyObserver<T> extends AtomicReference<Disposable3>
    implements SingleObserver2<T>, Disposable3 {

        public static final long serialVersionUID = 4603919676453758899L;

        public final SingleObserver4<? super T> downstream;

        public final Subscribable<? extends T> fallback;

        public SwitchIfEmptyObserver(SingleObserver4<? super T> actual, Subscribable<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Downstream receives this observer as its disposable only when set accepts d.
            if (DisposableHelper2.set(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            Disposable3 d = get();
            // The fallback is subscribed only if no dispose happened since d was read; the
            // compareAndSet clears the slot to null so the inner observer can store the fallback's
            // disposable there.
            if (d != DisposableHelper2.DISPOSED && compareAndSet(d, null)) {
                fallback.subscribe(new InnerSuccessObserver<T>(downstream, this));
            }
        }

        public static final class InnerSuccessObserver<T> implements SingleObserver4<T> {
            public final SingleObserver4<? super T> downstream;

            public final AtomicReference<Disposable3> parent;

            public InnerSuccessObserver(SingleObserver4<? super T> actual, AtomicReference<Disposable3> parent) {
                this.downstream = actual;
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable3 d) {
                // Storing the fallback's disposable in the parent lets a later dispose of the
                // parent reach the fallback.
                DisposableHelper2.set(parent, d);
            }

            @Override
            public void onSuccess(T value) {
                downstream.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }
        }
    }
}
