/*
 * Public fields with plain getters, and no setters or checks. The field names are the reply's keys
 * as they stand, with no @SerializedName mapping. errcode and errmsg sit beside the profile fields
 * in the same object.
 */
package com.quanenor.expand.third.beans;

/**
 * WeChat's user info answer.
 */
public class WeChatUserInfoBean {
    public int errcode;
    public String errmsg;
    public String nickname;
    public int sex;
    public String headimgurl;
    public String unionid;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
