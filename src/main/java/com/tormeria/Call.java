package com.tormeria;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A prepared request that can be executed, enqueued or cancelled.
 */
public interface Call<T> extends Cloneable {
    /**
     * Returns the request this call was created for.
     */
    Request request();

    /**
     * Executes the request synchronously.
     */
    Response<T> execute() throws IOException;

    /**
     * Schedules the request; the result is delivered to {@code callback}.
     */
    void enqueue(Callback<T> callback);

    /**
     * Cancels this call; isCanceled reports it.
     */
    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    Timeout timeout();

    /**
     * Public clone that returns Call and declares no checked exception, unlike Object.clone.
     */
    Call<T> clone();
}
