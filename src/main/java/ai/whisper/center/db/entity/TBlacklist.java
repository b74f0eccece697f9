package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TBlacklist {
    private long userId;
    private String nickName;
    private String chatNo;
    private String portrait;
    private int gender;
    private String sign;
    private String region;
    private Long birthday;
    private String job;
    private Integer star;
    private String remark;
    private int level;
    private int charmLvl;
    private boolean isShowMyLevel;
    private Boolean showMedal;
    private Integer vip;
    private boolean isCertified;
    private boolean isCharged;
    private boolean isRealPerson;

    public long getUserId() {
        return userId;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setCharmLvl(int charmLvl) {
        this.charmLvl = charmLvl;
    }

    public void setChatNo(String chatNo) {
        this.chatNo = chatNo;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsCertified(boolean isCertified) {
        this.isCertified = isCertified;
    }

    public void setIsCharged(boolean isCharged) {
        this.isCharged = isCharged;
    }

    public void setIsRealPerson(boolean isRealPerson) {
        this.isRealPerson = isRealPerson;
    }

    public void setIsShowMyLevel(boolean isShowMyLevel) {
        this.isShowMyLevel = isShowMyLevel;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowMedal(Boolean showMedal) {
        this.showMedal = showMedal;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }
}
