/*
 * Shared publisher that completes each subscriber at once without emitting any item, and whose
 * call returns null.
 */
package com.tormeria;

public final class EmptyPublisher extends Publisher<Object> implements TaskCallable<Object> {

    public static final Publisher<Object> INSTANCE = new EmptyPublisher();

    @Override
    public void subscribeActual(FlowableEmitter<? super Object> mw) {
        EmptySubscription.complete(mw);
    }

    @Override
    public Object call() {
        return null;
    }
}
