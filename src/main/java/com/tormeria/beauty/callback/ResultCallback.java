package com.tormeria.beauty.callback;

/**
 * Gets the result of a beauty task once it has finished.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
