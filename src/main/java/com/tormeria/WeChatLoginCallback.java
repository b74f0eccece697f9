/*
 * Bridges the WeChat callback to a SingleEmitter: a token ends the Single in success, and a
 * failure ends it with an Exception carrying the message. The manager reference is stored but not
 * used here.
 */
package com.tormeria;

import androidx.annotation.NonNull;

import com.quanenor.expand.third.beans.WeChatTokenBean;

/**
 * Hands the result of a WeChat sign-in to the Single that LoginManager.loginByWeChat waits on.
 */
public class WeChatLoginCallback implements ThirdPartyManager.WechatLoginCallback {
    public final LoginManager manager;
    public final SingleEmitter<WeChatTokenBean> emitter;

    public WeChatLoginCallback(LoginManager manager, SingleEmitter<WeChatTokenBean> emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    @Override
    public void onWechatToken(@NonNull WeChatTokenBean token) {
        emitter.onSuccess(token);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only msg reaches the Exception; the failure code is not passed on.
        emitter.onError(new Exception(msg));
    }
}
