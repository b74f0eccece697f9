/*
 * Adapts a SubscribeSource into a Publisher by passing each emitter straight to the source, with
 * no wrapping or checks.
 */
package com.tormeria;

public final class ObservableFromUnsafeSource<T> extends Publisher<T> {

    public final SubscribeSource<T> source;

    public ObservableFromUnsafeSource(SubscribeSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> s) {
        source.subscribe(s);
    }
}
