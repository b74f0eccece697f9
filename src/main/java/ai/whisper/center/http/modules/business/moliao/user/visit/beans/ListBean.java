/*
 * Holds an array of visitor entries, each wrapping a TUser with a long last visit time and an
 * integer visit count; unlike the flat TUser list in this package's InfoBean, each entry carries
 * per-visitor figures, and the array is null unless set.
 */
package ai.whisper.center.http.modules.business.moliao.user.visit.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class ListBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private long lastVisitTime;
        private TUser user;
        private int visitCount;

        public long getLastVisitTime() {
            return lastVisitTime;
        }

        public TUser getUser() {
            return user;
        }

        public int getVisitCount() {
            return visitCount;
        }
    }
}
