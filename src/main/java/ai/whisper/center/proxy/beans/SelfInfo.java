/*
 * Holds the signed-in user's data: a token, a family id and a nested SelfProfile.
 * SelfProfile.fromUserInfo builds a profile from a UserInfoBean by copying each field through the
 * setters, with the user id written twice, once to the boxed userId and once to the primitive uid.
 * The outer setters replace references without copying, so a profile passed to setInfo stays
 * shared with the caller.
 */
package ai.whisper.center.proxy.beans;

import ai.whisper.center.http.modules.base.user.mine.beans.UserInfoBean;

import androidx.annotation.Keep;

@Keep
public class SelfInfo {
    /**
     * Boxed, so null when there is no family id, separate from 0.
     */
    private Long familyId;
    private SelfProfile info;
    private String token;

    public Long getFamilyId() {
        return familyId;
    }

    public SelfProfile getInfo() {
        return info;
    }

    public String getToken() {
        return token;
    }

    public void setFamilyId(Long familyId) {
        this.familyId = familyId;
    }

    public void setInfo(SelfProfile info) {
        this.info = info;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Keep
    public static class SelfProfile {
        private boolean alipayBound;
        private boolean passwordSet;
        private String phone;
        private boolean qqBound;
        /**
         * Primitive copy of the user id, set only directly inside fromUserInfo since it has no
         * setter; reads 0 on a profile built any other way.
         */
        private long uid;
        /**
         * Boxed user id set through setUserId; may be null while uid still reads 0.
         */
        private Long userId;
        private boolean weChatBound;

        public String getPhone() {
            return phone;
        }

        public long getUid() {
            return uid;
        }

        public Long getUserId() {
            return userId;
        }

        public boolean isPasswordSet() {
            return passwordSet;
        }

        /**
         * Same field as isPasswordSet; both names return passwordSet.
         */
        public boolean hasPassword() {
            return passwordSet;
        }

        public boolean isQqBound() {
            return qqBound;
        }

        /**
         * Reads the weChatBound field, though the getter's capitalisation differs from
         * setWeChatBound.
         */
        public boolean isWechatBound() {
            return weChatBound;
        }

        public void setAlipayBound(boolean alipayBound) {
            this.alipayBound = alipayBound;
        }

        public void setPasswordSet(boolean passwordSet) {
            this.passwordSet = passwordSet;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQqBound(boolean qqBound) {
            this.qqBound = qqBound;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setWeChatBound(boolean weChatBound) {
            this.weChatBound = weChatBound;
        }

        /**
         * Copies each UserInfoBean value into a new profile; bean must be non-null, since its
         * getters are called without a check.
         */
        public static SelfProfile fromUserInfo(UserInfoBean bean) {
            SelfProfile profile = new SelfProfile();
            profile.setUserId(bean.getUserId());
            // uid takes the same getter result as userId, so both ids match after this method.
            profile.uid = bean.getUserId();
            profile.setPhone(bean.getPhone());
            profile.setPasswordSet(bean.isPasswordSet());
            profile.setWeChatBound(bean.isWeChatBound());
            profile.setQqBound(bean.isQqBound());
            profile.setAlipayBound(bean.isAlipayBound());
            return profile;
        }
    }
}
