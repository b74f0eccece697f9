/*
 * Runs a first stage, then a single-value source. subscribeActual hands other.onResult an
 * AndThenObserver. That observer forwards the first stage's error downstream. When the first stage
 * completes, it subscribes source with a ForwardingObserver. The Disposable3 that downstream
 * receives is the AndThenObserver itself. Its AtomicReference holds the first stage's disposable
 * and, through ForwardingObserver, later the second stage's.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableAndThenSingle<T> extends Single4<T> {

    public final Subscribable2<T> source;
    public final ResultCallback4 other;

    public CompletableAndThenSingle(Subscribable2<T> source, ResultCallback4 other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        other.onResult(new AndThenObserver<>(observer, source));
    }

    /**
     * Extends AtomicReference so that one object both holds the current stage's disposable and
     * serves as the Disposable3 given downstream.
     */
    public static final class AndThenObserver<T>
            extends AtomicReference<Disposable3>
            implements CompletableObserver2, Disposable3 {

        public static final long serialVersionUID = 703409937383992161L;

        public final SingleObserver2<? super T> downstream;

        public final Subscribable2<T> source;

        public AndThenObserver(SingleObserver2<? super T> downstream, Subscribable2<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // downstream.onSubscribe runs only if DisposableHelper2.setOnce returns true. It
            // receives this object rather than d, so disposing downstream acts on the shared
            // reference.
            if (DisposableHelper2.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public void onComplete() {
            // ForwardingObserver is given this object as its reference, so the second stage's
            // disposable is stored where downstream disposes through. The success, error and
            // completion signals of source go straight downstream.
            source.subscribe(new ForwardingObserver<>(this, downstream));
        }
    }

    public static final class ForwardingObserver<T> implements SingleObserver2<T> {

        public final AtomicReference<Disposable3> disposable;

        public final SingleObserver2<? super T> downstream;

        public ForwardingObserver(AtomicReference<Disposable3> disposable, SingleObserver2<? super T> downstream) {
            this.disposable = disposable;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.replace(disposable, d);
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
