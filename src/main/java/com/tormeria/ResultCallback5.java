/*
 * Callback interface with one method that receives a CallbackPayload result.
 */
package com.tormeria;

public interface ResultCallback5 {
    /**
     * Result callback.
     */
    void onResult(CallbackPayload result);
}
