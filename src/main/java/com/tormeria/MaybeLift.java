/*
 * Lets a caller-supplied operator wrap the downstream observer; lifter.apply produces the observer
 * that is actually subscribed upstream. If apply throws or returns null, the downstream gets
 * onError and upstream is never subscribed.
 */
package com.tormeria;

public final class MaybeLift<T, R> extends SingleSourceOperator<T, R> {

    public final Operator2<? extends R, ? super T> lifter;

    public MaybeLift(Subscribable2<T> source, Operator2<? extends R, ? super T> lifter) {
        super(source);
        this.lifter = lifter;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super R> observer) {
        SingleObserver2<? super T> bo;

        try {
            bo = ObjectHelper.requireNonNull(lifter.apply(observer), "The operator returned a null MaybeObserver");
        } catch (Throwable ex) {
            Exceptions2.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        upstream.subscribe(bo);
    }
}
