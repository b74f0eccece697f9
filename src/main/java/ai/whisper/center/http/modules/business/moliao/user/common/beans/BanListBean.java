/*
 * An array of user entries, each with a long banTime, a reason string and a boxed user id. The
 * banTime reads as 0 when absent, while userId may be null.
 */
package ai.whisper.center.http.modules.business.moliao.user.common.beans;

import androidx.annotation.Keep;

@Keep
public class BanListBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private long banTime;
        private String reason;
        private Long userId;

        public long getBanTime() {
            return banTime;
        }

        public String getReason() {
            return reason;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
