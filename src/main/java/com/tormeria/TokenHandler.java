package com.tormeria;

/**
 * Handler of a void bridge call: the call is answered with the self token (replyWithToken). The routing of the
 * other calls is {@link LoginUserHandler}'s.
 */
public final class TokenHandler extends LoginUserHandler {

    @Override
    public void handleNoArg(WebViewBridge.ResultCallback callback) {
        WebViewBridge.replyWithToken(callback);
    }
}
