/*
 * An array of users, each with a set of group names, a boxed intimacy and a boxed user id. Setters
 * exist for the array, the intimacy and the user id, so callers can build or adjust instances, but
 * groupName can only be read.
 */
package ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans;

import androidx.annotation.Keep;

import java.util.Set;

@Keep
public class IntimacyBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

    public void setUsers(UserBean[] users) {
        this.users = users;
    }

    @Keep
    public static class UserBean {
        private Set<String> groupName;
        private Double intimacy;
        private Long userId;

        public Set<String> getGroupName() {
            return groupName;
        }

        public Double getIntimacy() {
            return intimacy;
        }

        public Long getUserId() {
            return userId;
        }

        public void setIntimacy(Double intimacy) {
            this.intimacy = intimacy;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
