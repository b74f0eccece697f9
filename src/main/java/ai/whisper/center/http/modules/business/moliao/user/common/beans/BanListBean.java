package ai.whisper.center.http.modules.business.moliao.user.common.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BanListBean {
    private List<String> users;

    public List<String> getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private long banTime;
        private int reason;
        private Long userId;

        public long getBanTime() {
            return banTime;
        }

        public int getReason() {
            return reason;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
