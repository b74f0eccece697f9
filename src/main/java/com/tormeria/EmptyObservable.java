/*
 * A single shared Publisher that, on subscribe, only hands the observer EmptyDisposable.NEVER and
 * emits nothing.
 */
package com.tormeria;

public final class EmptyObservable
    extends Publisher<Object> {
    public static final Publisher<Object> INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(FlowableEmitter<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }

}
