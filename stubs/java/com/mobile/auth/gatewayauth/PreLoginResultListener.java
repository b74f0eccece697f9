// Stand-in for Aliyun phone-number auth's PreLoginResultListener (com.mobile.auth.gatewayauth), not
// served: result of accelerateLoginPage.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String code);
}
