package com.tormeria;

/**
 * App ids and secrets of the WeChat and QQ SDKs, taken from the local config by ChatApp.
 */
public class ThirdPartyConfig {
    public String wechatAppId;
    public String wechatAppSecret;
    public String qqAppId;

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }

    public void setWechatAppSecret(String wechatAppSecret) {
        this.wechatAppSecret = wechatAppSecret;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }
}
