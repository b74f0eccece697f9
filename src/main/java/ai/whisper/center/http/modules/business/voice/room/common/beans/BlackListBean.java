package ai.whisper.center.http.modules.business.voice.room.common.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BlackListBean {
    private List<BlackBean> blacks;

    public List<BlackBean> getBlacks() {
        return blacks;
    }

    @Keep
    public static class BlackBean {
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
