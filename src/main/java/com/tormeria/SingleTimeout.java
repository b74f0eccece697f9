/*
 * Races a single-value source against a timeout publisher and delivers whichever decides first.
 * The main observer's own reference holds the upstream disposable and acts as a one-shot gate:
 * main signals swap in DISPOSED with getAndSet, and a timeout disposes it, so only the first
 * outcome reaches downstream. On timeout, the observer either fails with TimeoutException or
 * switches downstream to the fallback source through a forwarding observer.
 */
package com.tormeria;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleTimeout<T, U> extends SingleSourceOperator<T, T> {
    public final Publisher2<U> timeoutSource;
    public final Subscribable2<? extends T> fallback;

    public SingleTimeout(Subscribable2<T> subscribable2, Publisher2<U> timeoutPublisher,
                         Subscribable2<? extends T> singleSource) {
        super(subscribable2);
        this.timeoutSource = timeoutPublisher;
        this.fallback = singleSource;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> singleObserver2) {
        // Downstream gets the disposable before either source is subscribed, so it can dispose
        // before anything is emitted.
        TimeoutMainObserver<T, U> timeoutMainObserver = new TimeoutMainObserver<>(singleObserver2, this.fallback);
        singleObserver2.onSubscribe(timeoutMainObserver);
        // The timeout publisher is subscribed before the main source, so the timer is already
        // active when the main source starts.
        this.timeoutSource.subscribe(timeoutMainObserver.timeoutSubscriber);
        this.upstream.subscribe(timeoutMainObserver);
    }

    /**
     * Passes fallback signals straight to downstream and keeps the fallback's disposable, so
     * disposing the main observer also reaches the fallback.
     */
    public static final class ForwardingObserver<T> extends AtomicReference<Disposable3>
            implements SingleObserver2<T> {

        public static final long serialVersionUID = 8663801314800248617L;

        public final SingleObserver2<? super T> downstream;

        public ForwardingObserver(SingleObserver2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }
    }

    public static final class TimeoutSubscriber<T, U> extends AtomicReference<Subscription>
            implements FlowableSubscriber2<Object> {

        public static final long serialVersionUID = 8663801314800248617L;

        public final TimeoutMainObserver<T, U> parent;

        public TimeoutSubscriber(TimeoutMainObserver<T, U> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Stores the subscription only once and requests Long.MAX_VALUE from it.
            SubscriptionHelper2.setOnce(this, s, Long.MAX_VALUE);

        }

        /**
         * The first item ends the timer: its subscription is cancelled before timeout handling
         * runs. Completion without an item counts as a timeout too.
         */
        @Override
        public void onNext(Object t) {
            get().cancel();
            parent.onTimeout();
        }

        @Override
        public void onError(Throwable t) {
            parent.onTimeoutError(t);
        }

        @Override
        public void onComplete() {
            parent.onTimeout();
        }
    }

    public static final class TimeoutMainObserver<T, U> extends AtomicReference<Disposable3>
            implements SingleObserver2<T>, Disposable3 {

        public static final long serialVersionUID = -5955289211445418871L;
        public final SingleObserver2<? super T> downstream;


        public final TimeoutSubscriber<T, U> timeoutSubscriber;
        public final Subscribable2<? extends T> fallback;

        public final ForwardingObserver<T> fallbackObserver;

        public TimeoutMainObserver(SingleObserver2<? super T> downstream, Subscribable2<? extends T> fallback) {
            this.downstream = downstream;
            this.timeoutSubscriber = new TimeoutSubscriber<>(this);
            this.fallback = fallback;
            // A forwarding observer exists only when there is a fallback, and onTimeout uses it
            // only in that case.
            this.fallbackObserver = fallback != null ? new ForwardingObserver<>(downstream) : null;
        }


        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T t) {
            // Cancelling the timer first stops it from firing after the value is delivered.
            SubscriptionHelper2.cancel(timeoutSubscriber);
            DisposableHelper2 disposableHelper = DisposableHelper2.DISPOSED;
            // Example: the timer fires first and disposes the gate; a later onSuccess then gets
            // DISPOSED back from getAndSet, so the value is dropped rather than sent after the
            // timeout outcome.
            if (getAndSet(disposableHelper) != disposableHelper) {
                downstream.onSuccess(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            SubscriptionHelper2.cancel(timeoutSubscriber);
            DisposableHelper2 disposableHelper = DisposableHelper2.DISPOSED;
            if (getAndSet(disposableHelper) != disposableHelper) {
                downstream.onError(t);
            } else {
                // A late error after the gate closed goes to the global handler instead of
                // downstream.
                RxJavaPlugins2.onError(t);
            }
        }

        @Override
        public void onComplete() {
            SubscriptionHelper2.cancel(timeoutSubscriber);
            DisposableHelper2 disposableHelper = DisposableHelper2.DISPOSED;
            if (getAndSet(disposableHelper) != disposableHelper) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // Disposes the main upstream, the timer and any fallback subscription.
            DisposableHelper2.dispose(this);
            SubscriptionHelper2.cancel(timeoutSubscriber);
            ForwardingObserver<T> disposable = fallbackObserver;
            if (disposable != null) {
                DisposableHelper2.dispose(disposable);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        public void onTimeout() {
            // Proceeds only when DisposableHelper2.dispose returns true, which is how this path
            // claims the one-shot gate against the main signals.
            if (DisposableHelper2.dispose(this)) {
                if (fallback == null) {
                    downstream.onError(new TimeoutException());
                } else {
                    // Fallback signals reach downstream through fallbackObserver, whose disposable
                    // dispose() can still cancel.
                    fallback.subscribe(fallbackObserver);
                }
            }
        }

        /**
         * Errors from the timeout publisher fail downstream only if they win the gate; otherwise
         * they go to the global handler.
         */
        public void onTimeoutError(Throwable cause) {
            if (DisposableHelper2.dispose(this)) {
                downstream.onError(cause);
            } else {
                RxJavaPlugins2.onError(cause);
            }
        }
    }
}
