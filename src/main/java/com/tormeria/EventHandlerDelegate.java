/*
 * Answers WebViewBridge calls by passing each one, together with this delegate, its argument and
 * the callback, to a static helper. The no-argument call replies through replyResetSettings and
 * the others go to VoidCallbacks.
 */
package com.tormeria;

public final class EventHandlerDelegate implements WebViewBridge.ExtendedMethodHandler {

    @Override
    public void handleNoArg(WebViewBridge.ResultCallback callback) {
        WebViewBridge.replyResetSettings(callback);
    }

    @Override
    public void handleVoidToVoid(Void param, WebViewBridge.ResultCallback callback) {
        VoidCallbacks.noOpVoid(this, param, callback);
    }

    @Override
    public void handleVoidToObject(Void param, WebViewBridge.ResultCallback callback) {
        VoidCallbacks.invokeVoidOnly(this, param, callback);
    }

    @Override
    public void continueWith(Object params, WebViewBridge.ResultCallback callback) {
        // continueWith maps to invokeSecond, while prepare maps to invokeFirst.
        VoidCallbacks.invokeSecond(this, params, callback);
    }

    @Override
    public void prepare(Object params, WebViewBridge.ResultCallback callback) {
        VoidCallbacks.invokeFirst(this, params, callback);
    }
}
