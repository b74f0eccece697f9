package com.quanenor.expand.third.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The token of a QQ sign-in, parsed from the SDK's JSON answer; the union id is added after.
 */
public class QQTokenBean {
    @SerializedName("openid")
    public String openid;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public String expiresIn;
    @SerializedName("unionid")
    public String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
