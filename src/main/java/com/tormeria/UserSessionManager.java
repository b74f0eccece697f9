/*
 * Holds the signed-in user's session in a lazily created singleton. The SelfInfo part (token,
 * profile, family id) is loaded from MMKV as JSON when the instance is built and written back when
 * it changes. User, extended info, VIP info, gold and diamonds live only in memory. Setters other
 * than updateToken post a change event on eventBus, and all setters except setUser and
 * setUserExtendInfo do nothing when the value is unchanged.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.base.user.vip.beans.InfoBean;
import ai.whisper.center.proxy.beans.SelfInfo;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * 自己的用户态
 */
public final class UserSessionManager extends ObservableSubclassHolder {
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    public static volatile UserSessionManager instance;
    public SelfInfo selfInfo;
    /**
     * Guards token reads and writes, so a change and its save happen as one step.
     */
    public final Object tokenLock = new Object();

    /**
     * 用户信息
     */
    @Nullable
    public TUser user;
    /**
     * 用户扩展信息
     */
    @Nullable
    public TUserExtendInfo userExtendInfo;
    /**
     * 会员信息
     */
    @Nullable
    public InfoBean vipInfo;

    public long gold;

    /**
     * 钻石
     */
    public long diamonds;

    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    public UserSessionManager() {
        loadSelfInfo();
    }

    private void loadSelfInfo() {
        String selfInfoStr = DataCenterKeys.getCommonMMKV().decodeString("data_center_self_info");
        // A missing key yields a fresh SelfInfo; otherwise the stored JSON is parsed back.
        if (selfInfoStr == null) {
            this.selfInfo = new SelfInfo();
        } else {
            this.selfInfo = new Gson().fromJson(selfInfoStr, SelfInfo.class);
        }
    }

    private void saveSelfInfo() {
        // Serializes the whole SelfInfo, token included, under the same key that loadSelfInfo
        // reads.
        DataCenterKeys.getCommonMMKV().encode("data_center_self_info", new Gson().toJson(selfInfo));
    }

    public void updateFamilyId(@Nullable Long familyId) {
        // Objects.equals treats two nulls as equal, so clearing an id that is already cleared
        // neither saves nor posts.
        if (Objects.equals(familyId, this.selfInfo.getFamilyId())) {
            return;
        }
        this.selfInfo.setFamilyId(familyId);
        saveSelfInfo();
        eventBus().post(new SelfFamilyIdChangedEvent(familyId));
    }

    @Nullable
    public Long getFamilyId() {
        return this.selfInfo.getFamilyId();
    }

    public void setGold(long balance) {
        // An unchanged balance posts nothing; the event carries the new gold value.
        if (this.gold == balance) {
            return;
        }
        this.gold = balance;
        eventBus().post(new FirstRechargeDeadlineEvent(gold));
    }

    public long getGold() {
        return this.gold;
    }

    public void updateInfo(@Nullable SelfInfo.SelfProfile info) {
        // Compared by reference, not with equals, so a new profile with identical content still
        // saves and posts.
        if (info == this.selfInfo.getInfo()) {
            return;
        }
        this.selfInfo.setInfo(info);
        saveSelfInfo();
        eventBus().post(new SelfInfoChangedEvent(info));
    }

    @Nullable
    public SelfInfo.SelfProfile getInfo() {
        return this.selfInfo.getInfo();
    }

    public void updateToken(@Nullable String token) {
        synchronized (tokenLock) {
            // No event is posted for a token change.
            if (!Objects.equals(selfInfo.getToken(), token)) {
                selfInfo.setToken(token);
                saveSelfInfo();
            }
        }
    }

    @Nullable
    public String getToken() {
        synchronized (tokenLock) {
            return this.selfInfo.getToken();
        }
    }

    public void setUserExtendInfo(@Nullable TUserExtendInfo userExtendInfo) {
        // There is no equality check, so every call posts, even with the same value.
        this.userExtendInfo = userExtendInfo;
        eventBus().post(new SelfUserExtendInfoChangedEvent(userExtendInfo));
    }


    @Nullable
    public TUserExtendInfo getUserExtendInfo() {
        return this.userExtendInfo;
    }

    public void setUser(@Nullable TUser user) {
        this.user = user;
        eventBus().post(new UserHolder(user));
    }

    @Nullable
    public TUser getUser() {
        return user;
    }

    public void setVipInfo(@Nullable InfoBean vipInfo) {
        // Relies on InfoBean.equals, so an equal but new object is ignored.
        if (Objects.equals(this.vipInfo, vipInfo)) {
            return;
        }
        this.vipInfo = vipInfo;
        eventBus().post(new VipChangedEvent(vipInfo));
    }

    @Nullable
    public InfoBean getVipInfo() {
        return vipInfo;
    }

    /**
     * Goes through each setter, so the user and extended-info events always fire and the other
     * events fire only for fields that were set; persisted fields are saved only where they
     * change.
     */
    public void clear() {
        setUser(null);
        setUserExtendInfo(null);
        updateToken(null);
        updateInfo(null);
        updateFamilyId(null);
        setDiamonds(0);
        setGold(0);
        setVipInfo(null);
    }

    public void setDiamonds(long diamonds){
        if (this.diamonds == diamonds) {
            return;
        }

        this.diamonds = diamonds;
        eventBus().post(new SelfDiamondChangedEvent(diamonds));
    }

    public long getDiamonds(){
        return this.diamonds;
    }
}
