/*
 * A plain mutable holder for five values. Each field is public, and its getter and setter read or
 * write it directly, so callers may use either way. Nothing is checked or converted: sex stays a
 * raw int, and headimgurl stays whatever string was set.
 */
package com.quanenor.expand.third.beans;

/**
 * What a WeChat sign-in gives the app: ids and the WeChat profile (nickname, sex, avatar).
 */
public class WeChatTokenBean {
    public String openid;
    public String unionid;
    public String nickname;
    public int sex;
    public String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
