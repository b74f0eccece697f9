package com.tormeria;

/**
 * Handler of a void bridge call: the call is answered with the login user (replyWithLoginUser). Same routing as
 * EventHandlerDelegate.
 */
public class LoginUserHandler implements WebViewBridge.ExtendedMethodHandler {

    @Override
    public void handleNoArg(WebViewBridge.ResultCallback callback) {
        WebViewBridge.replyWithLoginUser(callback);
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
        VoidCallbacks.invokeSecond(this, params, callback);
    }

    @Override
    public void prepare(Object params, WebViewBridge.ResultCallback callback) {
        VoidCallbacks.invokeFirst(this, params, callback);
    }
}
