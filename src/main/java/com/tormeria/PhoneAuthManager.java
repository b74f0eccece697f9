/*
 * Sets up PhoneNumberAuthHelper with a secret key and records in enabled whether phone-number auth
 * can be used, through a lazily created shared instance. enabled starts true and is cleared when
 * the key is empty, the helper comes back null, or the token listener reports a failure. Nothing
 * sets it back to true. Until init runs, isEnabled returns the default of true.
 */
package com.tormeria;

import com.blankj.utilcode.util.Utils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneAuthManager {

    // 授权
    public static PhoneAuthManager instance;
    /**
     * helper stays null until init runs with a non-empty key.
     */
    public PhoneNumberAuthHelper helper;
    public boolean enabled = true;

    public static PhoneAuthManager getInstance() {
        if (instance == null) {
            instance = new PhoneAuthManager();
        }
        return instance;
    }

    public void init(String secretKey) {
        if (StringUtils5.isEmpty(secretKey)) {
            enabled = false;
            return;
        }
        helper = PhoneNumberAuthHelper.getInstance(Utils.getApp(), new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only a result whose code equals this exact string starts accelerateLoginPage
                    // with a 5000 timeout. The pre-login callbacks discard both their results.
                    if ("600024".equals(tokenRet.getCode())) {
                        helper.accelerateLoginPage(5000, new PreLoginResultListener() {
                            @Override
                            public void onTokenSuccess(String vendor) {

                            }

                            @Override
                            public void onTokenFailed(String vendor, String code) {

                            }
                        });
                    }
                } catch (Exception exception) {
                    // A result that cannot be parsed is only printed and leaves enabled unchanged.
                    exception.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Any token failure turns auth off for the rest of this instance's life.
                enabled = false;
            }
        });
        if (helper == null) {
            enabled = false;
            return;
        }
        helper.setAuthSDKInfo(secretKey);
        helper.checkEnvAvailable(2);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
