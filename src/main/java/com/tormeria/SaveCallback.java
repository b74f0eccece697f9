package com.tormeria;

/**
 * Follows one save: onStart, then progress as text ("0".."100"), then onSuccess with the result
 * or onError with a message, and onFinish last.
 */
public interface SaveCallback<T> {

    void onStart();

    void onProgress(String progress);

    void onSuccess(T result);

    void onError(String message);

    void onFinish();
}
