package com.tormeria;

/**
 * A Subscription with nothing behind it, for sources that end at once: error and complete hand
 * it (or an empty Disposable) to the consumer and then send the terminal signal.
 */
public enum EmptySubscription implements Subscription {

    INSTANCE;

    @Override
    public void request(long n) {
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {
        // nothing to cancel
    }

    public static void error(Throwable e, Subscriber<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }

    public static void complete(Subscriber<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }

    public static void error(Throwable e, FlowableEmitter<?> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onError(e);
    }

    public static void complete(FlowableEmitter<?> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, Observer2<?> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onError(e);
    }

    public static void complete(Observer2<?> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, SingleObserver2<?> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onError(e);
    }
}
