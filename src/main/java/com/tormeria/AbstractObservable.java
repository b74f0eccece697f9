/*
 * subscribe checks the observer and then runs subscribeActual. A NullPointerException passes
 * through unchanged, and Exceptions.throwIfFatal may rethrow fatal errors. Any other failure goes
 * to RxJavaPlugins2.onError and is then thrown as a NullPointerException.
 */
package com.tormeria;

/**
 * An operator over a {@link SubscribeSource}: it is itself a SubscribeSource, and subclasses
 * implement {@link #subscribeActual}.
 */
public abstract class AbstractObservable<T, U> implements SubscribeSource<U> {

    public final SubscribeSource<T> source;

    public AbstractObservable(SubscribeSource<T> source) {
        this.source = source;
    }

    public abstract void subscribeActual(FlowableEmitter<? super U> observer);

    @Override
    public final void subscribe(FlowableEmitter<? super U> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            // The original failure is kept as the cause, so a caller that catches the
            // NullPointerException can still reach it.
            npe.initCause(ex);
            throw npe;
        }
    }
}
