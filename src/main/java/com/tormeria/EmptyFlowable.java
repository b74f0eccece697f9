/*
 * Flowable2 that gives each subscriber an empty subscription and completes at once, emitting
 * nothing.
 */
package com.tormeria;

public final class EmptyFlowable extends Flowable2<Object> {

    /**
     * Shared instance.
     */
    public static final Flowable2<Object> EMPTY = new EmptyFlowable();

    @Override
    public void subscribeActual(Subscriber<? super Object> s) {
        s.onSubscribe(EmptySubscription.INSTANCE);
        s.onComplete();
    }
}
