/*
 * Bridges an upstream Subscription to four callbacks, keeping the subscription in the
 * AtomicReference it extends. The SubscriptionHelper2.CANCELLED sentinel in that reference marks
 * both disposal and termination, so onError and onComplete each run their callback at most once,
 * and an exception from any callback is routed on instead of escaping.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Subscriber implementation that forwards its events to callback actions.
 */
public final class CallbackSubscriber<T> extends AtomicReference<Subscription>
        implements FlowableSubscriber2<T>, Subscription, Disposable3, CallbackMarker {

    public static final long serialVersionUID = -7251123623727029452L;

    public final Consumer2<? super T> onNextAction;
    public final Consumer2<? super Throwable> onErrorAction;
    public final LongConsumer onCompleteAction;
    public final Consumer2<? super Subscription> onSubscribeAction;

    public CallbackSubscriber(Consumer2<? super T> onNext, Consumer2<? super Throwable> onError,
            LongConsumer onComplete, Consumer2<? super Subscription> onSubscribe) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }

    @Override
    public boolean hasErrorHandler() {
        // True unless the error callback is the shared default consumer.
        return onErrorAction != ConsumerFunctions.DEFAULT_ERROR_CONSUMER;
    }

    @Override
    public void onNext(T t) {
        // A throwing onNext action cancels the upstream and becomes an onError, which stores
        // CANCELLED so later items are dropped.
        if (!isDisposed()) {
            try {
                onNextAction.accept(t);
            } catch (Throwable ex) {
                ExceptionHandler.throwIfFatal(ex);
                get().cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // An error arriving after termination or cancel goes to RxJavaPlugins2.onError instead of
        // being lost; a throwing error callback is reported together with the original in a
        // CompositeException.
        if (get() != SubscriptionHelper2.CANCELLED) {
            lazySet(SubscriptionHelper2.CANCELLED);

            try {
                onErrorAction.accept(t);
            } catch (Throwable ex) {
                ExceptionHandler.throwIfFatal(ex);
                RxJavaPlugins2.onError(new CompositeException(t, ex));
            }
        } else {
            RxJavaPlugins2.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionHelper2.CANCELLED) {
            lazySet(SubscriptionHelper2.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                ExceptionHandler.throwIfFatal(ex);
                RxJavaPlugins2.onError(ex);
            }
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // setOnce accepts only the first subscription. The callback receives this wrapper, so its
        // requests and cancels pass through request and cancel here.
        if (SubscriptionHelper2.setOnce(this, s)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                ExceptionHandler.throwIfFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        SubscriptionHelper2.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper2.CANCELLED;
    }
}
