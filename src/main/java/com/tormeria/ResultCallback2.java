/*
 * Callback with success and failure methods, each given a CallbackResult.
 */
package com.tormeria;

public interface ResultCallback2 {

    void onSuccess(CallbackResult result);

    void onFailure(CallbackResult result);
}
