package ai.whisper.center.http.modules.base.user.baseinfo.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class UsersInfoBean {
    private UserInfoBean[] users;

    public UserInfoBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserInfoBean {
        private int code;
        private int status;

        public int getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public TUser toUser() {
            TUser user = new TUser();
            return user;
        }
    }
}
