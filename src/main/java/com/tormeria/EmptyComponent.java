package com.tormeria;

/**
 * Stands in for a released upstream and downstream: requests and cancels do nothing, a late
 * Subscription is cancelled, a late error goes to RxJavaPlugins.
 */
public enum EmptyComponent implements FlowableSubscriber<Object>, Subscription {

    INSTANCE;

    @SuppressWarnings("unchecked")
    public static <T> Subscriber<T> asSubscriber() {
        return (Subscriber<T>) INSTANCE;
    }

    @Override
    public void request(long n) {
        // nothing upstream
    }

    @Override
    public void cancel() {
        // nothing upstream
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.cancel();
    }

    @Override
    public void onNext(Object t) {
        // nobody downstream
    }

    @Override
    public void onError(Throwable t) {
        RxJavaPlugins.onError(t);
    }

    @Override
    public void onComplete() {
        // nobody downstream
    }
}
