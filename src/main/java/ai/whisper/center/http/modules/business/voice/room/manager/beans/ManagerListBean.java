package ai.whisper.center.http.modules.business.voice.room.manager.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ManagerListBean {
    private List<ManagerBean> managers;

    public List<ManagerBean> getManagers() {
        return managers;
    }

    @Keep
    public static class ManagerBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        @Keep
        public static class UserBean {
            private Long userId;

            public Long getUserId() {
                return userId;
            }
        }
    }
}
