package com.tormeria;

/**
 * Adds serialization, cancellation state, resource hooks and the request count on top of
 * ValueEmitter.
 */
public interface SafeProcessor<T> extends StreamObserver<T> {

    /**
     * @return a serialized view of this emitter
     */
    @NonNullValue
    SafeProcessor<T> serialize();

    /**
     * @param s the reference value
     */
    void onSubscribeFlow(@ReadOnlyMarker CancelAction s);

    /**
     * @param d the reference value
     */
    void onSubscribeDisposable(@ReadOnlyMarker Disposable2 d);

    /**
     * @return flow is cancelled or not
     */
    boolean isCancelled();

    /**
     * @param t the reference value
     */
    boolean tryOnError(@NonNullValue Throwable t);

    long getRequested();
}
