package com.tormeria;

public final class EmptyObservable
    extends ObservableBase<Object> {
    public static final ObservableBase<Object> INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(StreamObserver<? super Object> observer) {
        // Only onSubscribe is signalled; no item, completion or error ever follows.
        observer.onSubscribe(EmptyDisposable.NEVER);
    }

}
