/*
 * An array of user entries, each exposing only a banned flag through getBanned rather than
 * isBanned. The flag defaults to false.
 */
package ai.whisper.center.http.modules.business.moliao.user.common.beans;

import androidx.annotation.Keep;

@Keep
public class BanStateBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private boolean banned;

        public boolean getBanned() {
            return banned;
        }
    }
}
