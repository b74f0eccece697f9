/*
 * Gives the Flowable2 family callback-style subscribe overloads. Each shorter overload fills in
 * the missing callbacks with AppSchedulers' empty consumer or action and ends in the
 * three-callback version. That version wraps every callback in Single2.call, subscribes a
 * CallbackSubscriber and returns it as the Disposable3 that cancels the stream.
 */
package com.tormeria;

/**
 * Base of the second family of backpressured sources (the operators on AbstractFlowableWithUpstream2).
 */
public abstract class Flowable2<T> extends Flowable<T> {

    // ---- subscribing with callbacks; the returned Disposable3 cancels the subscription

    public final Disposable3 subscribe() {
        return subscribe(AppSchedulers.emptyConsumer(), AppSchedulers.emptyConsumer());
    }

    public final Disposable3 subscribe(ThrowingConsumer<? super T> onNext) {
        return subscribe(onNext, AppSchedulers.emptyConsumer());
    }

    public final Disposable3 subscribe(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError) {
        return subscribe(onNext, onError, AppSchedulers.emptyAction());
    }

    /**
     * The completion action comes first here, then the error consumer.
     */
    public final Disposable3 subscribe(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError) {
        return subscribe(AppSchedulers.emptyConsumer(), onError, onComplete);
    }

    public final Disposable3 subscribe(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
            ThrowingAction onComplete) {
        // Checked before anything subscribes, so a null callback starts nothing.
        if (onNext == null || onError == null || onComplete == null) {
            throw new NullPointerException("a callback is null");
        }
        CallbackSubscriber<T> s = new CallbackSubscriber<T>(t -> Single2.call(() -> onNext.accept(t)),
                e -> Single2.call(() -> onError.accept(e)), () -> Single2.call(onComplete), up -> up.request(Long.MAX_VALUE));
        subscribe(s);
        return s;
    }

    public final Disposable3 subscribeWithErrors(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    public final Disposable3 subscribeWithErrors(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }
}
