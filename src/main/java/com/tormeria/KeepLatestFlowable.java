/*
 * Passes source items downstream through a subscriber that holds at most one pending item: a new
 * item replaces the held one, and the replaced item goes to onDropped if one was given. If
 * onDropped throws, the upstream is canceled and the error is sent downstream.
 */
package com.tormeria;

public final class KeepLatestFlowable<T> extends AbstractFlowableWithUpstream<T, T> {

    public final ThrowingConsumer<? super T> onDropped;

    public KeepLatestFlowable(Flowable<T> source, ThrowingConsumer<? super T> onDropped) {
        super(source);
        this.onDropped = onDropped;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new DropSubscriber<T>(s, onDropped));
    }

    public static final class DropSubscriber<T> extends ValueSubscriber<T, T> {

        public static final long SERIAL_ID = 163080509307634843L;

        public final ThrowingConsumer<? super T> onDropped;

        public DropSubscriber(Subscriber<? super T> downstream, ThrowingConsumer<? super T> onDropped) {
            super(downstream);
            this.onDropped = onDropped;
        }

        @Override
        public void onNext(T t) {
            // cur is the earlier item still held when this one arrived, or null if none was
            // waiting.
            T cur = this.latest.getAndSet(t);
            if (onDropped != null && cur != null) {
                try {
                    onDropped.accept(cur);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // Canceling first stops further items before the error is signaled; fatal
                    // errors have already been rethrown by throwIfFatal.
                    this.upstream.cancel();
                    onError(e);
                    return;
                }
            }
            drain();
        }
    }
}
