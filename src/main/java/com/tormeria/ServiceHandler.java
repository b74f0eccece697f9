package com.tormeria;

/**
 * Handler of a void bridge call: the call is answered with opening customer service (replyClearLoginState). The
 * routing of the other calls is {@link LoginUserHandler}'s.
 */
public final class ServiceHandler extends LoginUserHandler {

    @Override
    public void handleNoArg(WebViewBridge.ResultCallback callback) {
        WebViewBridge.replyClearLoginState(callback);
    }
}
