package com.tormeria;

import java.io.IOException;

/**
 * A prepared request that can be executed, enqueued or cancelled.
 */
public interface Call<T> extends Cloneable {
    /**
     * Returns the request this call was created for.
     */
    HttpRequest request();

    /**
     * Executes the request synchronously.
     */
    HttpResponse<T> execute() throws IOException;

    /**
     * Schedules the request; the result is delivered to {@code callback}.
     */
    void enqueue(HttpCallback<T> callback);

    /**
     * Cancels this call; isCanceled reports it.
     */
    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    CallTimeout timeout();

    /**
     * Public clone that returns Call and declares no checked exception, unlike Object.clone.
     */
    Call<T> clone();
}
