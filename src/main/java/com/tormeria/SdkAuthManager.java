package com.tormeria;

import android.content.Context;
import android.text.TextUtils;

/**
 * Authorization of the beauty SDK with the app's id and secret. No licence is issued here: until a
 * face licence is set on BeautySdkManager (by a verified response or the cached config),
 * MHSDK.isVerifySuccess() stays false.
 */
public class SdkAuthManager {

    private static volatile SdkAuthManager instance;

    private Context context;
    private String appId;
    private String appSecret;
    private boolean authorized;

    public static SdkAuthManager getInstance() {
        if (instance == null) {
            synchronized (SdkAuthManager.class) {
                if (instance == null) {
                    instance = new SdkAuthManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /** Starts an authorization; without a verified answer no licence is set and it is not passed. */
    public void requestAuth() {
        authorized = false;
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            System.out.println("MHSDK授权状态：异常-缺少appId或appSecret");
            return;
        }
        System.out.println("MHSDK授权状态：未授权");
    }

    /** Uses the licence and config BeautySdkManager restored from its cache. */
    public void applyCachedConfig() {
        String licence = BeautySdkManager.getInstance().getFaceLicence();
        authorized = !TextUtils.isEmpty(licence) && !"-1".equals(licence);
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void release() {
        context = null;
        appId = null;
        appSecret = null;
        authorized = false;
    }
}
