/*
 * An array of user entries, each holding an avatar string, a nickname and a boxed user id. All are
 * read-only and null when not filled.
 */
package ai.whisper.center.http.modules.business.moliao.user.common.beans;

import androidx.annotation.Keep;

@Keep
public class BlockListBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private String avatar;
        private String nickname;
        private Long userId;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
