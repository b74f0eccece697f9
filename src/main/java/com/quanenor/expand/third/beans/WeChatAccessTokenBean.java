/*
 * Gson fills each public field from the JSON key named in its @SerializedName, and each getter
 * returns its field unchanged. When a key is missing, the field keeps its default: 0 for errcode,
 * null for the strings.
 */
package com.quanenor.expand.third.beans;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's answer to the code-for-access-token exchange.
 */
public class WeChatAccessTokenBean {
    @SerializedName("errcode")
    public int errcode;
    @SerializedName("errmsg")
    public String errmsg;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("openid")
    public String openid;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }
}
