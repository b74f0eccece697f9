package com.tormeria;

/**
 * Receives an emitter for each new subscription.
 *
 * @param <T> type of the emitted values
 */
public interface Emitter2<T> {

    /**
     * Declared to throw Exception, so implementations need not wrap checked exceptions.
     */
    void subscribe(@NonNull Emitter<T> emitter)
            throws Exception;
}
