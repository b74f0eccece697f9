/*
 * Response list of users, each entry holding a per-user code and status plus the profile fields
 * that toUser copies into a new TUser.
 */
package ai.whisper.center.http.modules.base.user.baseinfo.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class UsersInfoBean {
    /**
     * users may be null or empty; nothing here checks it.
     */
    private UserInfoBean[] users;

    public UserInfoBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserInfoBean {
        /**
         * code and status are not copied by toUser, so they stay only on this entry.
         */
        private int code;
        private int status;
        private long userId;
        private int gender;
        private String nickName;
        private String showName;
        private String portrait;
        private String sign;
        private String region;
        private Long birthday;
        private Integer age;
        private String job;
        private Integer star;
        private Integer vip;
        private int level;
        private int charmLvl;
        private String chatNo;
        private String remark;
        /**
         * These profile fields mirror TUser's; a field added to TUser must also be added here and
         * copied in toUser, or it keeps its default.
         */
        private boolean isCertified;
        private boolean isCharged;
        private boolean isRealPerson;
        private Boolean isShowMyLevel;
        private Boolean showMedal;

        public int getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Builds a fresh TUser on every call and copies all 21 profile fields one by one through
         * its setters. showName and remark go across unchanged, so TUser's getShowName applies its
         * own fallback: with showName null and remark "Bob", getShowName() returns "Bob".
         */
        public TUser toUser() {
            TUser user = new TUser();
            user.setUserId(this.userId);
            user.setGender(this.gender);
            user.setNickName(this.nickName);
            user.setShowName(this.showName);
            user.setPortrait(this.portrait);
            user.setSign(this.sign);
            user.setRegion(this.region);
            user.setBirthday(this.birthday);
            user.setAge(this.age);
            user.setJob(this.job);
            user.setStar(this.star);
            user.setVip(this.vip);
            user.setLevel(this.level);
            user.setCharmLvl(this.charmLvl);
            user.setChatNo(this.chatNo);
            user.setRemark(this.remark);
            user.setIsCertified(this.isCertified);
            user.setIsCharged(this.isCharged);
            user.setIsRealPerson(this.isRealPerson);
            user.setIsShowMyLevel(this.isShowMyLevel);
            user.setShowMedal(this.showMedal);
            return user;
        }
    }
}
