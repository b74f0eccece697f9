/*
 * Carries a user's profile fields next to the self view's account fields. toTUser copies the
 * profile part into a new TUser entity and leaves out phone, passwordSet and the three bound
 * flags, so those reach callers only through their own getters. Of the profile fields, only gender
 * and userId have getters; the rest are read only through toTUser.
 */
package ai.whisper.center.http.modules.base.user.mine.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class UserInfoBean {
    /**
     * Primitive, so it reads 0 when unset, unlike the boxed fields below.
     */
    private int gender;
    /**
     * Boxed Long, so getUserId can return null and unboxing that into a long throws
     * NullPointerException.
     */
    private Long userId;
    private String nickName;
    private String portrait;
    private String sign;
    private String region;
    private Long birthday;
    private String job;
    private Integer star;
    private Integer vip;
    private int level;
    private int charmLvl;
    private String chatNo;
    private boolean isCertified;
    private boolean isCharged;
    private boolean isRealPerson;
    private boolean isShowMyLevel;
    private Boolean showMedal;
    // the self view's account fields: the bound phone, whether a password is set, the bound accounts
    private String phone;
    private boolean passwordSet;
    private boolean weChatBound;
    private boolean qqBound;
    private boolean alipayBound;

    public int getGender() {
        return gender;
    }

    public Long getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }

    public boolean isWeChatBound() {
        return weChatBound;
    }

    public boolean isQqBound() {
        return qqBound;
    }

    public boolean isAlipayBound() {
        return alipayBound;
    }

    /**
     * Builds a fresh TUser on each call, so changing the returned entity never changes this bean.
     * Boxed fields such as userId, birthday, star, vip and showMedal are handed to the setters as
     * they are, null included, while the primitive ints and booleans pass 0 or false when unset.
     */
    public TUser toTUser() {
        TUser user = new TUser();
        user.setGender(this.gender);
        user.setUserId(this.userId);
        user.setNickName(this.nickName);
        user.setPortrait(this.portrait);
        user.setSign(this.sign);
        user.setRegion(this.region);
        user.setBirthday(this.birthday);
        user.setJob(this.job);
        user.setStar(this.star);
        user.setVip(this.vip);
        user.setLevel(this.level);
        user.setCharmLvl(this.charmLvl);
        user.setChatNo(this.chatNo);
        user.setIsCertified(this.isCertified);
        user.setIsCharged(this.isCharged);
        user.setIsRealPerson(this.isRealPerson);
        user.setIsShowMyLevel(this.isShowMyLevel);
        user.setShowMedal(this.showMedal);
        return user;
    }
}
