/*
 * Holds profile timestamps and text fields behind getters and setters. Strings start empty and
 * times start at 0, so a profile that was never set returns "" or 0, but the setters accept any
 * value, including null.
 */
package com.tormeria;

public class UserProfile {
    /**
     * Times are plain longs; no unit is fixed here.
     */
    public long createTime = 0;
    public long updateTime = 0;
    public String avatar = "";
    public String nickname = "";
    public String coverUrl = "";
    public String signature = "";

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getCoverUrl() {
        return coverUrl;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    public String getSignature() {
        return signature;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public String getAvatar() {
        return avatar;
    }
    public long getCreateTime() {
        return createTime;
    }
}
