package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The Subscriber behind the callback subscribe methods of Flowable2: requests everything, passes
 * each signal to its callback, and is the Disposable3 that cancels the upstream.
 */
public final class ConsumerSubscriber<T> extends AtomicReference<Subscription>
        implements FlowableSubscriber2<T>, Disposable3 {

    public static final long serialVersionUID = -7251123623727029452L;

    public final ThrowingConsumer<? super T> onNext;

    public final ThrowingConsumer<? super Throwable> onError;

    public final ThrowingAction onComplete;

    public ConsumerSubscriber(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
            ThrowingAction onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Subscription s) {
        SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }
}
