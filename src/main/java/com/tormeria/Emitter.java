/*
 * Stream observer extended with cancellation hooks, the outstanding request count, serialization
 * and a boolean-returning error attempt.
 */
package com.tormeria;

public interface Emitter<T> extends StreamObserver<T> {

    void setDisposable(@Nullable2 Disposable2 d);

    void setCancellable(@Nullable2 CancelAction c);

    long requested();

    boolean isCancelled();

    @NonNull2
    Emitter<T> serialize();

    boolean tryOnError(@NonNull2 Throwable t);
}
