package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UsersBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private long id;
        private Long time;
        private Long userId;

        public long getId() {
            return id;
        }

        public Long getTime() {
            return time;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
