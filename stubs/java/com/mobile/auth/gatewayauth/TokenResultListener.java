// Stand-in for Aliyun phone-number auth's TokenResultListener (com.mobile.auth.gatewayauth), not
// served: results of the SDK's checks and token requests, as JSON (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
