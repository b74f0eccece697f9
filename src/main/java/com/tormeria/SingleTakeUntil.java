/*
 * Passes on a single source's outcome unless the other flowable signals first, in which case
 * downstream gets an error and the source's later result is dropped. The main observer's reference
 * slot holds the source's Disposable3. Whichever side finishes first swaps that slot to DISPOSED,
 * so downstream gets one terminal signal. An item or completion from the other stream becomes a
 * CancellationException, and an error from it is passed through. When the main side ends, it
 * cancels the other subscription.
 */
package com.tormeria;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleTakeUntil<T, U> extends Single2<T> {

    public final Subscribable<T> source;
    public final FlowableSource<U> other;

    public SingleTakeUntil(Subscribable<T> source, FlowableSource<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super T> observer) {
        TakeUntilMainObserver<T> parent = new TakeUntilMainObserver<>(observer);
        // Downstream receives the disposable first, so it can cancel before any signal. The other
        // stream is subscribed before the source, so it can end the wait even while the source is
        // still subscribing.
        observer.onSubscribe(parent);
        other.subscribe(parent.otherObserver);
        source.subscribe(parent);
    }

    public static final class TakeUntilMainObserver<T> extends AtomicReference<Disposable3>
            implements SingleObserver4<T>, Disposable3 {

        public static final long serialVersionUID = -622603812305745221L;

        public final SingleObserver4<? super T> downstream;

        public final OtherSubscriber otherObserver;

        public TakeUntilMainObserver(SingleObserver4<? super T> downstream) {
            this.downstream = downstream;
            this.otherObserver = new OtherSubscriber(this);
        }

        @Override
        public void dispose() {
            // Disposes the source's slot and cancels the other stream, so neither side can reach
            // downstream afterwards.
            DisposableHelper2.dispose(this);
            otherObserver.cancel();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.set(this, d);
        }

        @Override
        public void onSuccess(T value) {
            otherObserver.cancel();
            // getAndSet decides the race with signalError. If the slot was already DISPOSED, the
            // value is dropped without a signal.
            Disposable3 d = getAndSet(DisposableHelper2.DISPOSED);
            if (d != DisposableHelper2.DISPOSED) {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            otherObserver.cancel();
            // Reading first avoids a write when already disposed. An error that loses the race
            // goes to RxJavaPlugins2.onErrorUndeliverable instead of downstream.
            Disposable3 d = get();
            if (d != DisposableHelper2.DISPOSED) {
                d = getAndSet(DisposableHelper2.DISPOSED);
                if (d != DisposableHelper2.DISPOSED) {
                    downstream.onError(e);
                    return;
                }
            }
            RxJavaPlugins2.onErrorUndeliverable(e);
        }

        /**
         * The winner disposes the source's Disposable3. d is null when the other stream fires
         * before the source has called onSubscribe.
         */
        public void signalError(Throwable e) {
            Disposable3 d = get();
            if (d != DisposableHelper2.DISPOSED) {
                d = getAndSet(DisposableHelper2.DISPOSED);
                if (d != DisposableHelper2.DISPOSED) {
                    if (d != null) {
                        d.dispose();
                    }
                    downstream.onError(e);
                    return;
                }
            }
            RxJavaPlugins2.onErrorUndeliverable(e);
        }
    }

    public static final class OtherSubscriber extends AtomicReference<Subscription> implements FlowableSubscriber2<Object> {
        public static final long serialVersionUID = 5170026210238877381L;

        public final TakeUntilMainObserver<?> parent;

        public OtherSubscriber(TakeUntilMainObserver<?> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Stores the subscription once and requests without limit, because any single item is
            // enough to end the wait.
            SubscriptionHelper2.deferredSetOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(Object t) {
            // Only the call that actually moves the slot to cancelled signals, so a burst of items
            // yields one error.
            if (SubscriptionHelper2.cancel(this)) {
                parent.signalError(new CancellationException());
            }
        }

        @Override
        public void onError(Throwable e) {
            parent.signalError(e);
        }

        @Override
        public void onComplete() {
            // Skips the signal when already cancelled, for example after the main side finished
            // and cancelled this subscriber.
            if (get() != SubscriptionHelper2.CANCELLED) {
                lazySet(SubscriptionHelper2.CANCELLED);
                parent.signalError(new CancellationException());
            }
        }

        public void cancel() {
            SubscriptionHelper2.cancel(this);
        }
    }
}
