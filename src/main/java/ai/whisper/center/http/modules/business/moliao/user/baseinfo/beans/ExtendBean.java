/*
 * A list of users, each with a boxed id that toExtendInfo copies into a new TUserExtendInfo.
 */
package ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans;

import ai.whisper.center.db.entity.TUserExtendInfo;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ExtendBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private Long userId;

        public Long getUserId() {
            return userId;
        }

        /**
         * Builds a fresh TUserExtendInfo on each call and sets only its user id, which may be
         * null.
         */
        public TUserExtendInfo toExtendInfo() {
            TUserExtendInfo info = new TUserExtendInfo();
            info.setUserId(this.userId);
            return info;
        }
    }
}
