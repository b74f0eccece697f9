/*
 * Holds an array of entries that each wrap one TUser, so a user is read as
 * getUsers()[i].getUser(), and either level may be null.
 */
package ai.whisper.center.http.modules.business.voice.room.common.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class UserRecommendBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private TUser user;

        public TUser getUser() {
            return user;
        }
    }
}
