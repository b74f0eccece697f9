/*
 * Delays subscribing to a SingleSource until another signal completes. subscribeActual gives a
 * TakeUntilMainObserver to other. When other completes, the main observer subscribes the source
 * with a TakeUntilObserver, which relays success, error or completion downstream. An error from
 * other goes downstream, and the source is then never subscribed. Both stages keep their
 * disposable in the main observer's own AtomicReference, so one dispose covers whichever stage is
 * active.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntilSingle<T> extends Single3<T> {

    public final SingleSource<T> source;

    public final ActionCallback other;

    public TakeUntilSingle(SingleSource<T> source, ActionCallback other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Nothing is subscribed here directly; other decides when the main observer completes or
        // fails.
        other.accept(new TakeUntilMainObserver<T>(observer, source));
    }

    public static final class TakeUntilMainObserver<T> extends AtomicReference<Disposable2>
            implements CompletableObserver, Disposable2 {
        public static final long serialVersionUID = 703409937383992161L;

        public final SingleObserver<? super T> downstream;

        public final SingleSource<T> source;

        public TakeUntilMainObserver(SingleObserver<? super T> downstream, SingleSource<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // setOnce accepts only the first disposable, so downstream is subscribed at most once.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            source.subscribe(new TakeUntilObserver<T>(this, downstream));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }

    public static final class TakeUntilObserver<T> implements SingleObserver<T> {

        public final AtomicReference<Disposable2> parent;
        public final SingleObserver<? super T> downstream;

        public TakeUntilObserver(AtomicReference<Disposable2> parent, SingleObserver<? super T> downstream) {
            this.parent = parent;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Puts the source's disposable into the main observer's reference in place of the one
            // from other.
            DisposableHelper.set(parent, d);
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
