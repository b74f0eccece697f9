package com.tormeria;

/**
 * Callback contract for a value stream ending in an error or completion; arguments are marked
 * non-null.
 */
public interface StreamObserver<T> {
    void onNext(@NonNullValue T value);

    void onError(@NonNullValue Throwable t);

    void onComplete();
}
