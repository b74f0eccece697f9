/*
 * Profile record for one user that also travels between Android components as a Parcelable. Plain
 * getters and setters hold the profile fields, getShowName derives a display name from showName,
 * remark and nickName, and isVip turns the nullable vip value into a flag. The copy constructor,
 * writeToParcel and the Parcel constructor each touch all 21 fields, and the last two must keep
 * exactly the same field order and the same read and write kinds for a round trip to work. CREATOR
 * is what the platform uses to rebuild instances from a Parcel.
 */
package ai.whisper.center.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TUser implements Parcelable {
    /**
     * The boxed fields (age, birthday, isShowMyLevel, showMedal, star, vip) can be null, which is
     * why the parcel code moves them with writeValue and readValue rather than the primitive
     * writers.
     */
    private Integer age;
    private Long birthday;
    private int charmLvl;
    private String chatNo;
    private int gender;
    private boolean isCertified;
    private boolean isCharged;
    private boolean isRealPerson;
    private Boolean isShowMyLevel;
    private String job;
    private int level;
    private String nickName;
    private String portrait;
    private String region;
    private String remark;
    private Boolean showMedal;
    /**
     * Explicit display name; when null, getShowName falls back to other fields instead of
     * returning it.
     */
    private String showName;
    private String sign;
    private Integer star;
    private long userId;
    private Integer vip;

    public Integer getAge() {
        return age;
    }

    public Long getBirthday() {
        return birthday;
    }

    public int getCharmLvl() {
        return charmLvl;
    }

    public String getChatNo() {
        return chatNo;
    }

    public int getGender() {
        return gender;
    }

    public boolean getIsCertified() {
        return isCertified;
    }

    public boolean getIsCharged() {
        return isCharged;
    }

    public boolean getIsRealPerson() {
        return isRealPerson;
    }

    public Boolean getIsShowMyLevel() {
        return isShowMyLevel;
    }

    public String getJob() {
        return job;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRegion() {
        return region;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getShowMedal() {
        return showMedal;
    }

    /**
     * Returns showName when it is non-null, even if it is empty; otherwise remark if it is
     * non-null and non-empty, else nickName, which may itself be null. Example: showName null,
     * remark "" and nickName "Ann" gives "Ann", because the empty remark is skipped.
     */
    public String getShowName() {
        if (showName != null) {
            return showName;
        }
        return remark != null && !remark.isEmpty() ? remark : nickName;
    }

    public String getSign() {
        return sign;
    }

    public Integer getStar() {
        return star;
    }

    public long getUserId() {
        return userId;
    }

    public Integer getVip() {
        return vip;
    }

    public void setAge(Integer age) {
        this.age = age;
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

    public void setIsShowMyLevel(Boolean isShowMyLevel) {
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

    public void setShowName(String showName) {
        this.showName = showName;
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

    /**
     * True only for a non-null vip above zero: null, 0 or a negative value all give false, and the
     * null check comes first so a missing vip never throws on unboxing.
     */
    public boolean isVip() {
        return vip != null && vip > 0;
    }

    /**
     * Builds an otherwise empty user carrying only the id; every other field keeps its default of
     * null, 0 or false.
     */
    public static TUser newInstance(long userId) {
        TUser user = new TUser();
        user.setUserId(userId);
        return user;
    }

    public TUser() {
    }

    /**
     * Field-by-field shallow copy: strings and boxed values are shared references, which is fine
     * because both are immutable. A null other throws NullPointerException at the first field
     * read. A new field has to be added here as well as to both parcel methods.
     */
    public TUser(TUser other) {
        this.age = other.age;
        this.birthday = other.birthday;
        this.charmLvl = other.charmLvl;
        this.chatNo = other.chatNo;
        this.gender = other.gender;
        this.isCertified = other.isCertified;
        this.isCharged = other.isCharged;
        this.isRealPerson = other.isRealPerson;
        this.isShowMyLevel = other.isShowMyLevel;
        this.job = other.job;
        this.level = other.level;
        this.nickName = other.nickName;
        this.portrait = other.portrait;
        this.region = other.region;
        this.remark = other.remark;
        this.showMedal = other.showMedal;
        this.showName = other.showName;
        this.sign = other.sign;
        this.star = other.star;
        this.userId = other.userId;
        this.vip = other.vip;
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null boxed field comes back as null.
        dest.writeValue(this.age);
        dest.writeValue(this.birthday);
        dest.writeInt(this.charmLvl);
        dest.writeString(this.chatNo);
        dest.writeInt(this.gender);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and is read back as != 0.
        dest.writeByte((byte) (this.isCertified ? 1 : 0));
        dest.writeByte((byte) (this.isCharged ? 1 : 0));
        dest.writeByte((byte) (this.isRealPerson ? 1 : 0));
        dest.writeValue(this.isShowMyLevel);
        dest.writeString(this.job);
        dest.writeInt(this.level);
        dest.writeString(this.nickName);
        dest.writeString(this.portrait);
        dest.writeString(this.region);
        dest.writeString(this.remark);
        dest.writeValue(this.showMedal);
        dest.writeString(this.showName);
        dest.writeString(this.sign);
        dest.writeValue(this.star);
        dest.writeLong(this.userId);
        dest.writeValue(this.vip);
    }

    /**
     * Reads in exactly the order writeToParcel writes; each cast relies on readValue returning the
     * boxed type that was written, or null.
     */
    protected TUser(Parcel in) {
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        this.birthday = (Long) in.readValue(Long.class.getClassLoader());
        this.charmLvl = in.readInt();
        this.chatNo = in.readString();
        this.gender = in.readInt();
        this.isCertified = in.readByte() != 0;
        this.isCharged = in.readByte() != 0;
        this.isRealPerson = in.readByte() != 0;
        this.isShowMyLevel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.job = in.readString();
        this.level = in.readInt();
        this.nickName = in.readString();
        this.portrait = in.readString();
        this.region = in.readString();
        this.remark = in.readString();
        this.showMedal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showName = in.readString();
        this.sign = in.readString();
        this.star = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = in.readLong();
        this.vip = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * createFromParcel always builds a plain TUser through the Parcel constructor.
     */
    public static final Creator<TUser> CREATOR = new Creator<TUser>() {
        @Override
        public TUser createFromParcel(Parcel source) {
            return new TUser(source);
        }

        @Override
        public TUser[] newArray(int size) {
            // newArray only allocates; its entries start null.
            return new TUser[size];
        }
    };
}
