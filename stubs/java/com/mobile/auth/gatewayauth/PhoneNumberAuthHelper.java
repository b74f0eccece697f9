// Stand-in for Aliyun phone-number auth's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth), whose
// carrier sign-in is native. Plain stand-in, never signs in by itself: this host has no carrier
// network, so environment checks, pre-login and token requests all fail (code 600008), reported on
// the main thread; no login page is shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static final String CODE_ENV_UNAVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private String secretKey;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    public void setAuthSDKInfo(String secretKey) {
        // The key is only stored and never read here, while the real SDK uses it to authorise the
        // app's sign-in requests.
        this.secretKey = secretKey;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener listener) {
        main.post(() -> listener.onTokenFailed("", unavailable()));
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        fail();
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    private void fail() {
        main.post(() -> {
            if (listener != null) {
                listener.onTokenFailed(unavailable());
            }
        });
    }

    private static String unavailable() {
        try {
            return new JSONObject().put("code", CODE_ENV_UNAVAILABLE)
                    .put("msg", "no carrier network").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
