/*
 * Single operator that relays the source's result unless the other publisher signals first. An
 * item or completion from other fails downstream with CancellationException, and an error from
 * other is passed on. MainObserver holds the source disposable and a DISPOSED sentinel so only one
 * terminal signal reaches downstream. Each side cancels the other when it finishes.
 */
package com.tormeria;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntil<T, U> extends Single<T> {

    public final ValueSource<T> source;

    public final Publisher2<U> other;

    public TakeUntil(ValueSource<T> source, Publisher2<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super T> observer) {
        MainObserver<T> parent = new MainObserver<T>(observer);
        // Downstream gets the disposable before either subscription starts. other is subscribed
        // before the source, so other can end the Single before the source runs.
        observer.onSubscribe(parent);
        other.subscribe(parent.otherObserver);
        source.subscribeTo(parent);
    }

    public static final class MainObserver<T> extends AtomicReference<Disposable2> implements SingleObserver3<T>, Disposable2 {

        public static final long SERIAL_VERSION_UID = -622603812305745221L;
        public final SingleObserver3<? super T> downstream;

        public final OtherSubscriber otherObserver;

        public MainObserver(SingleObserver3<? super T> downstream) {
            this.downstream = downstream;
            this.otherObserver = new OtherSubscriber(this);
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            DisposableHelper.setOnce(this, d);
        }

        public void tryError(Throwable t) {
            // The plain get skips a write when already disposed. The getAndSet then decides the
            // race, and the loser's error goes to the unhandled-error hook.
            Disposable2 d = get();
            if (d != DisposableHelper.DISPOSED) {
                d = getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {

                    // d is null when the source has not called onSubscribe yet, for example when
                    // other ended first.
                    if (d != null) {
                        d.dispose();
                    }
                    downstream.onError(t);
                    return;
                }
            }
            RxJavaPlugins.onUnhandledError(t);
        }

        @Override
        public void onSuccess(T value) {
            // Cancels other first; if the other side had already won, the DISPOSED check drops the
            // value.
            otherObserver.cancel();

            Disposable2 d = getAndSet(DisposableHelper.DISPOSED);
            if (d != DisposableHelper.DISPOSED) {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            otherObserver.cancel();

            Disposable2 d = get();
            if (d != DisposableHelper.DISPOSED) {
                d = getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    downstream.onError(e);
                    return;
                }
            }
            RxJavaPlugins.onUnhandledError(e);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            otherObserver.cancel();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }

    public static final class OtherSubscriber extends AtomicReference<Subscription> implements FlowableSubscriber<Object> {

        public static final long SERIAL_VERSION_UID = 5170026210238877381L;
        public final MainObserver<?> parent;

        public OtherSubscriber(MainObserver<?> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Subscription s) {
            SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(Object t) {
            // Only when cancel returns true is the CancellationException reported, so extra items
            // from other add nothing.
            if (SubscriptionHelper.cancel(this)) {
                parent.tryError(new CancellationException());
            }
        }

        @Override
        public void onError(Throwable t) {
            parent.tryError(t);
        }

        @Override
        public void onComplete() {
            // Skipped when other was already cancelled, for example after the source succeeded;
            // otherwise it marks other cancelled and fails downstream.
            if (get() != SubscriptionHelper.CANCELLED) {
                lazySet(SubscriptionHelper.CANCELLED);
                parent.tryError(new CancellationException());
            }
        }

        public void cancel() {
            SubscriptionHelper.cancel(this);
        }
    }

}
